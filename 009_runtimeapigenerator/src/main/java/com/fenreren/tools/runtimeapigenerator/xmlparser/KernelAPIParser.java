/*
 * Parses kernel API XML files into three lists of declarations: types, fields and methods. The
 * constructor reads every file in the order given, rejects any file whose root element is not the
 * expected one, and passes each direct child element to addDeclaration. addDeclaration picks the
 * list by tag name. The getters then expose what was collected.
 */
package com.fenreren.tools.runtimeapigenerator.xmlparser;

import com.fenreren.tools.runtimeapigenerator.Constants;
import com.fenreren.tools.runtimeapigenerator.xmlparser.model.Field;
import com.fenreren.tools.runtimeapigenerator.xmlparser.model.Method;
import com.fenreren.tools.runtimeapigenerator.xmlparser.model.Type;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the kernel API files: a <code>require</code> root whose <code>type</code>,
 * <code>field</code> and <code>method</code> children each name a declaration in their
 * <code>name</code> attribute.
 */
public class KernelAPIParser {

	/**
	 * The three lists fill up across all files in document order, and a name listed twice is added
	 * twice.
	 */
	private final List<Type> types = new ArrayList<>();
	private final List<Field> fields = new ArrayList<>();
	private final List<Method> methods = new ArrayList<>();

	/**
	 * @param kernelAPIFiles
	 *            the kernel API files, all read here.
	 * @throws IllegalArgumentException
	 *             if a file's root is not <code>require</code>.
	 */
	public KernelAPIParser(List<File> kernelAPIFiles)
			throws IllegalArgumentException, ParserConfigurationException, SAXException, IOException {
		// One builder is made with the default factory settings and reused for every file.
		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		for (File kernelAPIFile : kernelAPIFiles) {
			Element root = builder.parse(kernelAPIFile).getDocumentElement();
			// The root is checked before any child is read. One wrong file makes the whole
			// constructor throw, so no parser is returned.
			if (!root.getTagName().equals(Constants.ROOT_NODE_NAME)) {
				throw new IllegalArgumentException(String.format("'%s' is not a kernel API file: its root is '%s', not '%s'.",
						kernelAPIFile.getAbsolutePath(), root.getTagName(), Constants.ROOT_NODE_NAME));
			}
			NodeList children = root.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				// Text, whitespace and comment nodes between elements are skipped. Elements nested
				// deeper than the root's children are never visited.
				if (child.getNodeType() == Node.ELEMENT_NODE) {
					addDeclaration(((Element) child).getTagName(), ((Element) child).getAttribute(Constants.NODE_NAME_ATTRIBUTE_NAME));
				}
			}
		}
	}

	private void addDeclaration(String kind, String name) {
		// Tags are matched exactly and case-sensitively against the constants. Any other tag falls
		// through to default and is dropped.
		switch (kind) {
		case Constants.TYPE_NODE_NAME:
			types.add(new Type(name));
			break;
		case Constants.FIELD_NODE_NAME:
			fields.add(new Field(name));
			break;
		case Constants.METHOD_NODE_NAME:
			methods.add(new Method(name));
			break;
		default:
			// other elements declare nothing to keep
		}
	}

	/**
	 * Each getter returns the list field itself, so a caller's changes show up in the parser.
	 */
	public List<Type> getTypes() {
		return types;
	}

	public List<Field> getFields() {
		return fields;
	}

	public List<Method> getMethods() {
		return methods;
	}
}
