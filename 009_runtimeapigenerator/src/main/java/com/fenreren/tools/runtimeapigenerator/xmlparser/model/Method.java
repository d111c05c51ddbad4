package com.fenreren.tools.runtimeapigenerator.xmlparser.model;

import com.fenreren.tools.runtimeapigenerator.Constants;
import com.fenreren.tools.runtimeapigenerator.javaparser.model.JavaFile;
import com.fenreren.tools.runtimeapigenerator.util.TypeToolBox;
import com.github.javaparser.ast.body.AnnotationMemberDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.TypeDeclaration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A method of the kernel API, named "p.C.m(p.T1,int)". A constructor is the method named like its
 * type ("p.C.C(int)"), an annotation member a method with no parameters. Parameter types are
 * compared by simple name, as {@link TypeToolBox#getTypeSimpleName(String)} gives them.
 */
public class Method extends Declaration {

	private static final String OPENING_PARENTHESIS = "(";
	private static final String CLOSING_PARENTHESIS = ")";

	private final String name;
	private final List<String> parameterTypes;

	/**
	 * @param qualifiedName
	 *            the kernel API name, such as "p.C.m(p.T1,int)".
	 */
	public Method(String qualifiedName) {
		// The first "(" ends the member name and the last ")" ends the parameters.
		// "p.C.m(int,p.T)" gives type "p.C", name "m" and the simple names of int and p.T.
		this(qualifiedName, qualifiedName.indexOf(OPENING_PARENTHESIS));
	}

	private Method(String qualifiedName, int openingParenthesis) {
		this(splitMemberName(qualifiedName.substring(0, openingParenthesis)),
				parseParameterTypes(qualifiedName.substring(openingParenthesis + 1, qualifiedName.lastIndexOf(CLOSING_PARENTHESIS))));
	}

	private Method(String[] typeAndName, List<String> parameterTypes) {
		super(typeAndName[0]);
		this.name = typeAndName[1];
		this.parameterTypes = parameterTypes;
	}

	/**
	 * @param javaFile
	 *            the source file declaring the method.
	 * @param containerType
	 *            the type declaring the method.
	 * @param method
	 *            the method declaration.
	 */
	public Method(JavaFile javaFile, TypeDeclaration containerType, MethodDeclaration method) {
		this(javaFile, containerType, method.getName(), method.getParameters(), TypeToolBox.getGenericsMapping(containerType, method));
	}

	/**
	 * @param javaFile
	 *            the source file declaring the constructor.
	 * @param containerType
	 *            the type declaring the constructor.
	 * @param constructor
	 *            the constructor declaration.
	 */
	public Method(JavaFile javaFile, TypeDeclaration containerType, ConstructorDeclaration constructor) {
		this(javaFile, containerType, constructor.getName(), constructor.getParameters(),
				TypeToolBox.getGenericsMapping(containerType, constructor));
	}

	/**
	 * @param javaFile
	 *            the source file declaring the annotation member.
	 * @param containerType
	 *            the annotation type.
	 * @param annotationMember
	 *            the annotation member declaration.
	 */
	public Method(JavaFile javaFile, TypeDeclaration containerType, AnnotationMemberDeclaration annotationMember) {
		// Null parameters leave the list empty, so the member "value" of p.Kind equals
		// "p.Kind.value()".
		this(javaFile, containerType, annotationMember.getName(), null, Collections.<String, String> emptyMap());
	}

	private Method(JavaFile javaFile, TypeDeclaration containerType, String name, List<Parameter> parameters,
			Map<String, String> genericsMapping) {
		super(javaFile.getFullyQualifiedName(containerType.getName()));
		this.name = name;
		this.parameterTypes = new ArrayList<>();
		if (parameters != null) {
			for (Parameter parameter : parameters) {
				// "T..." becomes "T[]", then a type variable becomes its bound or Object.
				String typeName = TypeToolBox.extractTypeName(parameter.getType().toStringWithoutComments()
						+ (parameter.isVarArgs() ? Constants.VARARGS : ""));
				// A type variable maps to its bound, so scale(T factor) in Shape<T extends Number>
				// equals "p.Shape.scale(java.lang.Number)".
				String realTypeName = genericsMapping.get(typeName);
				// Both sides keep simple names only, which is how fill(java.util.List<E>, E...)
				// equals "fill(java.util.List,java.lang.Object[])".
				this.parameterTypes.add(TypeToolBox.getTypeSimpleName(realTypeName != null ? realTypeName : typeName));
			}
		}
	}

	private static List<String> parseParameterTypes(String parameters) {
		List<String> parameterTypes = new ArrayList<>();
		// A blank list such as "()" or "( )" gives no parameters rather than one empty name.
		if (!parameters.trim().isEmpty()) {
			// Each part is trimmed, so spaces around the separators do not change the method.
			for (String parameter : parameters.split(Constants.PARAMETERS_SEPARATOR)) {
				parameterTypes.add(TypeToolBox.getTypeSimpleName(parameter.trim()));
			}
		}
		return parameterTypes;
	}

	@Override
	public boolean equals(Object obj) {
		// Parameter order matters. Since only simple names are compared, overloads that differ
		// only in the package of a parameter type are equal.
		return super.equals(obj) && ((Method) obj).name.equals(name) && ((Method) obj).parameterTypes.equals(parameterTypes);
	}

	@Override
	public int hashCode() {
		return (super.hashCode() * 31 + name.hashCode()) * 31 + parameterTypes.hashCode();
	}
}
