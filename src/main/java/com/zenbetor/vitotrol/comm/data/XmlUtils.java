package com.zenbetor.vitotrol.comm.data;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtils {
	public final static String logTag = XmlUtils.class.getSimpleName();
	
	/** Finds the child with the given name and returns the value of its first child node.
	 * Returns null if there is no such child or it has no children at all. */
	public static String getChildText(Node parent, String childName) {
		Node child = findChild(parent, childName);
		return getNodeText(child);
	}

	/** Finds the child with the given name and returns it normalized, or null if there is none. */
	public static Node findChild(Node parent, String childName) {
		NodeList children = parent.getChildNodes();
		Node c;
		for (int i = 0, len = children.getLength(); i < len; i++) {
			c = children.item(i);
			if (c.getNodeName().equals(childName))
				return normalizeNode(c);
		}
		return null;
	}

	/** Traverses all child nodes, trims text nodes and removes empty text nodes and comments. */
	public static Node normalizeNode(Node node) {
		NodeList childNodes = node.getChildNodes();
		Node currentChild = null;
		// Walk backwards because removeChild shrinks the live NodeList; walking forwards would
		// skip the node after each removed one.
		for (int i = childNodes.getLength() - 1; i >= 0; i--) {
			currentChild = childNodes.item(i);
			switch (currentChild.getNodeType()) {
				case Node.ELEMENT_NODE:
					normalizeNode(currentChild);
					break;
				case Node.TEXT_NODE:
					// Text is trimmed in place, so the DOM itself changes, not just the value read
					// here.
					String textContent = currentChild.getNodeValue().trim();
					if (textContent.length() == 0) {
						node.removeChild(currentChild);
					} else {
						currentChild.setNodeValue(textContent);
					}
					break;
				case Node.COMMENT_NODE:
					node.removeChild(currentChild);
					break;
			}
		}
		return node;
	}

	/**
	 * Returns the value of the node's first child, or null if the node is null or has no children;
	 * exceptions are printed and also give null.
	 */
	public static String getNodeText(Node child) {
		String txt = null;
		try {
			if (child != null && child.getFirstChild() != null) {
				txt = child.getFirstChild().getNodeValue();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return txt;
	}
	
	/**
	 * Returns -1 when the node is missing, has no children or its text is not an int (e.g. "12a"),
	 * so -1 cannot be told apart from a real -1.
	 */
	public static int getNodeInt(Node child) {
		int txt = -1;
		try {
			if (child != null && child.getFirstChild() != null) {
				txt = Integer.parseInt(child.getFirstChild().getNodeValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return txt;
	}
	
	
	/**
	 * Only a missing node or child gives defvalue; any text other than "true" (any case), such as
	 * "yes", gives false.
	 */
	public static Boolean getNodeBoolean(Node child, boolean defvalue) {
		try {
			if (child != null && child.getFirstChild() != null) {
				return Boolean.parseBoolean(child.getFirstChild().getNodeValue());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return defvalue;
	}
}
