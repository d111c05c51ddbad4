package com.fenreren.tools.runtimeapigenerator.xmlparser.model;

import com.fenreren.tools.runtimeapigenerator.javaparser.model.JavaFile;
import com.github.javaparser.ast.body.TypeDeclaration;

/**
 * A type of the kernel API, named "p.C".
 */
public class Type extends Declaration {

	/**
	 * @param fullyQualifiedName
	 *            the kernel API name, such as "p.C".
	 */
	public Type(String fullyQualifiedName) {
		super(fullyQualifiedName);
	}

	/**
	 * @param javaFile
	 *            the source file declaring the type.
	 * @param type
	 *            the top-level type declaration.
	 */
	public Type(JavaFile javaFile, TypeDeclaration type) {
		// Both constructors store the same fully qualified name, so a Type built from source
		// equals the kernel API Type naming it.
		this(javaFile.getFullyQualifiedName(type.getName()));
	}

	public String getFullyQualifiedName() {
		return getTypeName();
	}
}
