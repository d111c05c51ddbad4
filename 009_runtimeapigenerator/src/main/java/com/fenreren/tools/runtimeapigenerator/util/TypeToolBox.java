/*
 * Resolves type names for matching. It strips generics, outer-class prefixes and varargs from name
 * strings, and maps generic parameter names to the names of their bound types. A mapping combines
 * a class or interface's own type parameters with those of one constructor or method.
 */
package com.fenreren.tools.runtimeapigenerator.util;

import com.github.javaparser.ast.TypeParameter;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.type.ClassOrInterfaceType;
import com.fenreren.tools.runtimeapigenerator.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypeToolBox {

	private TypeToolBox() {
	}

	public static Map<String, String> getGenericsMapping(TypeDeclaration type, ConstructorDeclaration constructor) {
		return getGenericsMapping(type, constructor.getTypeParameters());
	}

	public static Map<String, String> getGenericsMapping(TypeDeclaration type, MethodDeclaration method) {
		return getGenericsMapping(type, method.getTypeParameters());
	}

	/**
	 * Splits the result of extractTypeName on the package separator and keeps the last segment.
	 */
	public static String getTypeSimpleName(String fullyQualifiedName) {
		String[] splitTypeName = extractTypeName(fullyQualifiedName).split(Constants.PACKAGE_SEPARATOR_REGEX);
		return splitTypeName[splitTypeName.length - 1];
	}

	/**
	 * Example: "a.Outer$Inner<T>..." becomes "Inner[]": generics, outer part and varargs are
	 * stripped in that order.
	 */
	public static String extractTypeName(String typeName) {
		String tmpTypeName = typeNameWithoutDiamond(typeName);
		// Keep only the part after the inner class separator, if any
		int innerClassSepPos = tmpTypeName.indexOf(Constants.INNER_CLASS_SEPARATOR);
		if (innerClassSepPos != -1) {
			tmpTypeName = tmpTypeName.substring(innerClassSepPos + 1, tmpTypeName.length());
		}

		tmpTypeName = typeNameWithoutVarargs(tmpTypeName);

		return tmpTypeName;
	}

	/**
	 * Cuts at the first opening diamond, so everything after it is dropped as well, including any
	 * suffix that follows the generics.
	 */
	private static String typeNameWithoutDiamond(String typeName) {
		int openingDiamond = typeName.indexOf(Constants.OPENING_DIAMOND);
		if (openingDiamond == -1) { return typeName; }
		return typeName.substring(0, openingDiamond);
	}

	/**
	 * Replaces a trailing varargs marker with one array declaration, so a varargs parameter reads
	 * as an array type.
	 */
	private static String typeNameWithoutVarargs(String typeName) {
		if (!typeName.endsWith(Constants.VARARGS)) { return typeName; }
		return typeName.substring(0, typeName.length() - Constants.VARARGS.length()) + Constants.ARRAY_DECLARATION;
	}

	private static Map<String, String> getGenericsMapping(TypeDeclaration type, List<TypeParameter> typeParameters) {
		Map<String, String> genericsMapping = new HashMap<>();

		// Only class and interface declarations contribute type parameters here; for any other
		// type declaration, only the member's own parameters are mapped.
		if (ClassOrInterfaceDeclaration.class.isAssignableFrom(type.getClass())) {
			ClassOrInterfaceDeclaration classOrInterfaceDeclaration = (ClassOrInterfaceDeclaration) type;
			List<TypeParameter> classOrInterTypeParameters = classOrInterfaceDeclaration.getTypeParameters();
			fillMapWithGenericRealTypes(genericsMapping, classOrInterTypeParameters);
		}
		// Member parameters are added after the type's, so a method parameter with the same name
		// as a class parameter overwrites its entry.
		fillMapWithGenericRealTypes(genericsMapping, typeParameters);

		return genericsMapping;
	}

	/**
	 * The real type is the name of the single bound, or the Object simple-name constant when there
	 * is no bound. More than one bound raises UnsupportedOperationException.
	 */
	private static void fillMapWithGenericRealTypes(Map<String, String> genericsMapping, List<TypeParameter> typeParameters)
			throws UnsupportedOperationException {
		if (typeParameters != null) {
			for (TypeParameter typeParameter : typeParameters) {
				List<ClassOrInterfaceType> typeBound = typeParameter.getTypeBound();
				String realTypeName;
				if (typeBound != null) {
					if (typeBound.size() > 1) { throw new UnsupportedOperationException("Multiple 'extends' clauses in generic type delcaration are not allowed."); }
					realTypeName = typeBound.get(0).getName();
				} else {
					realTypeName = Constants.JAVA_LANG_OBJECT_SIMPLE_NAME;
				}
				genericsMapping.put(typeParameter.getName(), realTypeName);

				String arrayGeneric = typeParameter.getName();
				String arrayRealType = realTypeName;
				// Also maps the parameter with one to five array declarations appended to the real
				// type with the same suffixes. For T extends Number this gives T to Number, then T
				// plus one array declaration to Number plus one, up to five, six entries in all.
				for (int i = 0; i < 5; i++) {
					arrayGeneric += Constants.ARRAY_DECLARATION;
					arrayRealType += Constants.ARRAY_DECLARATION;
					genericsMapping.put(arrayGeneric, arrayRealType);
				}
			}
		}
	}
}
