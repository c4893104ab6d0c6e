/*
 * Checks that a LinkModel with a child survives write and read through a byte array, with its
 * fields, id and children intact.
 */
package com.sellalin.common.dom;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import com.sellalin.ucom.model.LinkModel;

public class DocumentObjectTest {
	@Test
	public void linkSurvivesWriteAndRead() throws Exception {
		LinkModel link = new LinkModel();
		link.setCode("ucl_news");
		link.setType("news");
		link.setUrl("http://h/news.xml");
		link.setView(5);
		link.setId(42);
		DocumentObject child = new DocumentObject("extra");
		child.setId(7);
		// A plain child under a subclass, so the child list travels too.
		link.addChild(child);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		link.write(out);
		LinkModel back = (LinkModel) DocumentObject.read(new ByteArrayInputStream(out.toByteArray()));

		assertEquals("ucl_news", back.getCode());
		assertEquals("news", back.getType());
		assertEquals("http://h/news.xml", back.getUrl());
		assertEquals(5, back.getView());
		assertEquals(42, back.getId());
		// The child is found by tag and id on the copy that was read back.
		assertEquals(7, back.findDocumentObject("extra", 7).getId());
	}
}
