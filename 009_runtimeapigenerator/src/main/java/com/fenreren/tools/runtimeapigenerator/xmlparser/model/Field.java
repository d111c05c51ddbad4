package com.fenreren.tools.runtimeapigenerator.xmlparser.model;

import com.fenreren.tools.runtimeapigenerator.javaparser.model.JavaFile;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;

/**
 * A field of the kernel API, named "p.C.f". A source declaration of several variables
 * ("int a, b;") stands for its first one.
 */
public class Field extends Declaration {

	private final String name;

	/**
	 * @param qualifiedName
	 *            the kernel API name, such as "p.C.f".
	 */
	public Field(String qualifiedName) {
		this(splitMemberName(qualifiedName));
	}

	/**
	 * @param javaFile
	 *            the source file declaring the field.
	 * @param containerType
	 *            the type declaring the field.
	 * @param field
	 *            the field declaration.
	 */
	public Field(JavaFile javaFile, TypeDeclaration containerType, FieldDeclaration field) {
		super(javaFile.getFullyQualifiedName(containerType.getName()));
		// Only the first variable is kept, so "int a, b;" in p.C equals "p.C.a" and never "p.C.b".
		this.name = field.getVariables().get(0).getId().getName();
	}

	private Field(String[] typeAndName) {
		super(typeAndName[0]);
		this.name = typeAndName[1];
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj) && ((Field) obj).name.equals(name);
	}

	@Override
	public int hashCode() {
		// This uses the same two parts as equals, so equal fields hash alike.
		return super.hashCode() * 31 + name.hashCode();
	}
}
