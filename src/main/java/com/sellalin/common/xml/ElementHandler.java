/*
 * Routes SAX events through a tree of handlers, each matching one element by local name, so
 * subclasses can react to the elements they care about. A start event walks down the chain of
 * active handlers and is offered, in list order, to the deepest active handler's children. A depth
 * counter tells a handler's own closing tag apart from nested tags it did not claim. Character
 * data goes into the deepest active handler's buffer, is passed to onText and then onEnd runs; the
 * attribute helpers read the attributes of the handler's latest start event.
 */
package com.sellalin.common.xml;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ElementHandler {
	private static SimpleDateFormat     dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat dateTimeZoneFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz");
	private static SimpleDateFormat         dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat         timeFormat = new SimpleDateFormat("HH:mm");
	
	/**
	 * Order matters: when several children share a name, the first one added claims the element.
	 */
	private List children = null;
	protected boolean active = false;
	/**
	 * Counts elements still open inside this handler's element, claimed or not; 0 means the next
	 * end event is its own closing tag.
	 */
	private int depth = 0;
	/**
	 * Index into children of the child whose element is open, or -1 when no child is active.
	 */
	private int activeChild = -1;
	/**
	 * Collects this element's text; parseDate also borrows it as scratch space.
	 */
	private StringBuffer text = new StringBuffer();
	private String elementName;
	private Attributes attributes;

	public ElementHandler(String name) {
		elementName = name;
		children = new ArrayList();
	}

	public final void addChild(ElementHandler child) {
		children.add(child);
	}

	// ---------------------
	// Event Handler Methods
	// ---------------------
	public void onStart() throws SAXException {
		// Empty implementation
	}

	public void onEnd() {
		// Empty implementation
	}

	public void onText(String text) {
		// Empty implementation
	}

	// ---------------------------
	// Internal Methods
	// ---------------------------
	protected final void onStartDocument() {
		// A parse aborted by an exception leaves handlers active; every document starts clean.
		activeChild = -1;
		for (int i = 0; i < children.size(); i++) {
			((ElementHandler) children.get(i)).clear();
		}
	}

	private void clear() {
		active = false;
		onStartDocument();
	}

	protected final void onEndDocument() {
	}

	/**
	 * Returns true when this handler or a descendant claims the element. For example, with an
	 * active root whose only child handles "a", a start of "a" raises the root's depth to 1, the
	 * child turns active and the root's activeChild becomes 0.
	 */
	protected final boolean startElement(String uri, String lName, String qName, Attributes attributes) throws SAXException {
		ElementHandler current = this;
		boolean isActive = false;

		while (current.active) {
			current.depth++;

			if (current.activeChild >= 0) {
				current = (ElementHandler) current.children.get(current.activeChild);
			} else {
				for (int i = 0; i < current.children.size(); i++) {
					if (((ElementHandler) current.children.get(i)).startElement(uri, lName, qName, attributes)) {
						current.activeChild = i;
						isActive = true;
						break;
					}
				}

				// An element no child claims is ignored, yet it stays counted in depth so its end
				// event is not mistaken for this handler's.
				return isActive;
			}
		}

		if (current.elementName.equals(lName)) {
			current.active = true;
			current.depth = 0;
			current.attributes = attributes;
			// Clears any text left from an earlier element handled by the same handler.
			current.text.setLength(0);
			current.onStart();
			isActive = true;
		}

		return isActive;
	}

	/**
	 * Returns true only when this handler's own element closes, that is at depth 0: an unclaimed
	 * nested element of the same name does not close it. The parent then resets activeChild so a
	 * later sibling element can be matched again.
	 */
	protected final boolean endElement(String uri, String lName, String qName) {
		if (active) {
			boolean ownElement = depth == 0;
			if (depth > 0)
				depth--;

			// An end event goes to the open child first; when the child reports its own element
			// closed, this handler starts matching new children again.
			if (activeChild >= 0) {
				if (((ElementHandler) children.get(activeChild)).endElement(uri, lName, qName)) {
					activeChild = -1;
				}
			} else if (ownElement && elementName.equals(lName)) {
				// onText runs only for non-empty text and always before onEnd.
				if (text.toString().length() > 0) 
					onText(text.toString());
				
				onEnd();
				active = false;
				return true;
			}
		}

		return false;
	}

	/**
	 * Text inside an unclaimed nested element also lands in the deepest active handler's buffer,
	 * because that handler has no active child.
	 */
	protected final void characters(char[] ch, int start, int length) {
		ElementHandler current = this;

		while (current.active) {
			if (current.activeChild < 0) {
				current.text.append(ch, start, length);
				break;
			} else {
				current = (ElementHandler) current.children.get(current.activeChild);
			}
		}
	}

	// -------------------------------
	// Utility Methods for subclasses
	// -------------------------------
	protected final String getAttribute(String name) {
		// Looks up by empty namespace URI and local name; returns null when the attribute is
		// absent.
		int index = attributes.getIndex("", name);
		return index >= 0 ? attributes.getValue(index) : null;
	}

	/**
	 * Yields null both when the attribute is absent and when it is not an int, so "12a" gives
	 * null.
	 */
	protected final Integer getIntAttribute(String name) {
		int index = attributes.getIndex("", name);
		Integer retVal = null;

		if (index >= 0) {
			try {
				retVal = Integer.parseInt(attributes.getValue(index));
			} catch (NumberFormatException e) {
			}
		}

		return retVal;
	}

	protected final Long getLongAttribute(String name) {
		int index = attributes.getIndex("", name);
		Long retVal = null;

		if (index >= 0) {
			try {
				retVal = Long.parseLong(attributes.getValue(index));
			} catch (NumberFormatException e) {
			}
		}

		return retVal;
	}	
	
	/**
	 * Any value other than "true", ignoring case, gives false rather than null.
	 */
	protected final Boolean getBooleanAttribute(String name) {
		int index = attributes.getIndex("", name);
		if (index >= 0)
			return Boolean.parseBoolean(attributes.getValue(index));

		return null;
	}

	protected final Date getDateAttribute(String name) {
		int index = attributes.getIndex("", name);
		if (index >= 0) {
			return parseDate(attributes.getValue(index));
		}
		
		return null;
	}
					
	/**
	 * A 25-character value is read as "yyyy-MM-dd?HH:mm:ss" plus a six-character zone; any other
	 * length tries full date-time, then date only, then whole seconds since the epoch, and stays
	 * null if all three fail.
	 */
	private Date parseDate(String fullDateTime) {
		Date date = null;
				
		if (fullDateTime.length() != 25) {
			try {
				date = dateTimeFormat.parse(fullDateTime);
			} catch (ParseException e) {
				// drop through...
				try {
					date = dateFormat.parse(fullDateTime);
				} catch (ParseException pe) {
					// drop through...
					try {
						Long seconds = Long.parseLong(fullDateTime);
						date = new Date();
						date.setTime(seconds * 1000);
					} catch (NumberFormatException ne) {
					}
				}
			}			
		} else {
			text.setLength(0);
			// Drops the separator at index 10 so the value fits the space-separated zone pattern.
			text.append(fullDateTime.substring(0, 10)).append(" ").append(fullDateTime.substring(11, 25));
			
			try {
				date = dateTimeZoneFormat.parse(text.toString());
			} catch (ParseException e) {
			}			
		}
	
		// Wipes this handler's collected text, so reading a date attribute after character data
		// has arrived discards that data.
		text.setLength(0);
		return date;
	}

	/**
	 * Turns newlines into spaces, strips leading whitespace, shrinks runs of two or more
	 * whitespace characters between words to one space and removes carriage returns; "\n  foo
	 * bar" becomes "foo bar", and trailing whitespace remains.
	 */
	protected static final String cleanText(String value) {
		return value.replaceAll("\n", " ").replaceAll("^\\s+", "").replaceAll("\\b\\s{2,}\\b", " ").replaceAll("\r", "");
	}
}
