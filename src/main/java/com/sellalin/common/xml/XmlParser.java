/*
 * Wraps a namespace-aware SAX reader and forwards document, element and character events to one
 * ElementHandler tree. setRootHandler must be called before parsing, since every forwarded event
 * dereferences the root handler. Warnings and recoverable errors are ignored, while fatal errors
 * stop the parse with a SAXParseException. Each parse begins by resetting the tree's handler
 * state, so one parser and one handler tree can serve several documents in turn.
 */
package com.sellalin.common.xml;

import java.io.IOException;
import java.io.Reader;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * General-purpose XML parser.
 */
public final class XmlParser extends DefaultHandler {
	private SAXParser parser = null;
	private XMLReader reader = null;
	/**
	 * Stays set across parses until replaced.
	 */
	private ElementHandler rootHandler = null;

	public XmlParser() throws ParserConfigurationException, SAXException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Handlers match the local name, which a SAX parser reports only when namespace-aware.
		factory.setNamespaceAware(true);
		parser = factory.newSAXParser();
		reader = parser.getXMLReader();
		// External entities are never resolved
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setContentHandler(this);
	}

	/**
	 * Any character decoding has already happened in the supplied Reader.
	 */
	public final void parse(Reader reader) throws IOException, SAXException {
		this.reader.parse(new InputSource(reader));
	}

	public final void parse(InputSource is) throws IOException, SAXException {
		reader.parse(is);
	}

	public final void setRootHandler(ElementHandler rootHandler) {
		this.rootHandler = rootHandler;
	}

	// ----------------
	// Overridden Methods
	// ----------------
	@Override
	public final void startDocument() {
		// Clears leftover active state from an earlier parse that ended with an exception.
		rootHandler.onStartDocument();
	}

	@Override
	public final void endDocument() {
		rootHandler.onEndDocument();
	}

	@Override
	public final void startElement(String uri, String lName, String qName, Attributes attributes) throws SAXException {
		// Whether a handler claimed the element is ignored here; unclaimed elements are skipped.
		rootHandler.startElement(uri, lName, qName, attributes);
	}

	@Override
	public final void endElement(String uri, String lName, String qName) {
		rootHandler.endElement(uri, lName, qName);
	}

	/**
	 * Stub implementation for DefaultHandler
	 */
	@Override
	public final void startPrefixMapping(String prefix, String uri) {
		// Empty Implementation - XML Namespaces not supported
	}

	/**
	 * Stub implementation for DefaultHandler
	 */
	@Override
	public final void endPrefixMapping(String prefix) {
		// Empty Implementation - XML Namespaces not supported
	}

	@Override
	public final void characters(char[] ch, int start, int length) {
		rootHandler.characters(ch, start, length);
	}
	
	// --------------------------------------------------------------
	// Empty implementations for DefaultHandler EventHandler methods.
	// --------------------------------------------------------------
	@Override public final void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) {}
	/**
	 * Whitespace the parser reports as ignorable never reaches the handlers' text.
	 */
	@Override public final void ignorableWhitespace(char[] ch, int start, int length) {}
	/**
	 * Warnings and recoverable errors are swallowed so parsing continues.
	 */
	@Override public final void warning(SAXParseException e) {}
	@Override public final void error(SAXParseException e)  {}
	/**
	 * DefaultHandler throws the given exception, which aborts the parse.
	 */
	@Override public final void fatalError(SAXParseException e) throws SAXException { super.fatalError(e); }	
	@Override public final void notationDecl(String name, String publicId, String systemId) {}
	@Override public final void processingInstruction(String target, String data) {}
}
