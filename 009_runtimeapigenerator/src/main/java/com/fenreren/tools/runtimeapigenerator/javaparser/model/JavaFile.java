package com.fenreren.tools.runtimeapigenerator.javaparser.model;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ParseException;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.body.AnnotationMemberDeclaration;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.EmptyTypeDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.fenreren.tools.runtimeapigenerator.Constants;
import com.fenreren.tools.runtimeapigenerator.util.FileToolBox;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a Java source file, a unit of compilation in Java.<br>
 * Every Java file shall contain one or several types, thus it is possible to retrieve individual type declaration contained
 * in the file and to operate assignment on those declarations (e.g. removing members).
 */
public class JavaFile {
	/** The compilation unit linked to this Java source file. */
	private final CompilationUnit unit;
	/** The filename of the Java source file, including it's extension. */
	private final String fileName;

	/**
	 * Instantiates a new Java file.
	 * 
	 * @param javaFile A File pointing to the Java source file that shall be handled.
	 * @throws IllegalArgumentException If the File given in parameter is not pointing to a file.
	 * @throws ParseException If the given Java file could not be parsed (because of a syntax error typically). 
	 * @throws IOException If the given Java file could not be read or selected encoding is not supported.
	 */
	public JavaFile(File javaFile) throws IllegalArgumentException, ParseException, IOException {
		if (!FileToolBox.isValidFile(javaFile)) {
			throw new IllegalArgumentException(String.format("'%s' is not a valid file.", javaFile.getAbsolutePath()));
		}
		this.fileName = javaFile.getName();
		// A null encoding lets JavaParser use its default encoding; the final argument keeps
		// comments in the tree so they survive when the file is printed back.
		this.unit = JavaParser.parse(javaFile, null, true);
	}

	/**
	 * Gets the package name.
	 * 
	 * @return The package of the file (e.g. "java.lang")
	 */
	public String getPackageName() {
		// Fails with a NullPointerException for a file in the default package, since it then has
		// no package declaration.
		return unit.getPackage().getName().toStringWithoutComments();
	}

	/**
	 * Gets the fully qualified type name.
	 * 
	 * @param typeName The simple name of the considered type (e.g. "Object").
	 * @return The fully qualified type name (e.g. "java.lang.Object")
	 */
	public String getFullyQualifiedName(String typeName) {
		// The package name is concatenated as it prints, unlike getPackageName which strips
		// comments, so a comment attached to the name would make the result differ from the names
		// other callers pass in.
		return unit.getPackage().getName() + Constants.PACKAGE_SEPARATOR + typeName;
	}

	/**
	 * Gets the names of all the declared types in this source file.
	 * 
	 * @return The list of the fully qualified type names found in the Java file (e.g. java.lang.Object or java.lang.String).
	 */
	public List<String> getTypeNames() {
		List<String> typeNames = new ArrayList<String>();

		List<TypeDeclaration> declaredTypes = this.getTypeDeclarations();
		// Always true, because getTypeDeclarations returns an empty list rather than null.
		if (declaredTypes != null) {
			for (TypeDeclaration typeDeclaration : declaredTypes) {
				typeNames.add(getFullyQualifiedName(typeDeclaration.getName()));
			}
		}

		return typeNames;
	}
	
	/**
	 * Gets the declared types in this source file. Ignore empty types declarations, as returned by some JavaParser methods.
	 * 
	 * @return The list of the type declarations found in the Java file.
	 */
	public List<TypeDeclaration> getTypeDeclarations() {
		return this.getTypeDeclarations(true);
	}

	/**
	 * Gets the declared types in this source file.
	 * 
	 * @param filterEmptyTypes If <code>true</code>, the empty types declarations, as returned by some JavaParser methods, will be ignored.
	 * @return The list of the type declarations found in the Java file.
	 */
	public List<TypeDeclaration> getTypeDeclarations(boolean filterEmptyTypes) {
		List<TypeDeclaration> types = new ArrayList<TypeDeclaration>();
		// The list may hold EmptyTypeDeclaration entries, which JavaParser produces for stray
		// semicolons between types; they have no real name.
		List<TypeDeclaration> declaredTypes = unit.getTypes();
		if (declaredTypes != null) {
			if (filterEmptyTypes) {
				for (TypeDeclaration declaredType : declaredTypes) {
					// Filter empty type declarations
					if (!(declaredType instanceof EmptyTypeDeclaration)) {
						types.add(declaredType);
					}
				}
			} else {
				types.addAll(declaredTypes);
			}
		}
		return types;
	}

	/**
	 * Gets the type declaration corresponding to the supplied fully qualified type name.
	 * 
	 * @param fullyQualifiedTypeName The fully qualified name of the type that has to be retrieved.
	 * @return The type declaration corresponding to the supplied type name, or <code>null</code> if none matches.
	 */
	public TypeDeclaration getType(String fullyQualifiedTypeName) {
		// Uses the filtered list, so an empty type declaration can never be returned; the first
		// name match wins.
		for (TypeDeclaration type : getTypeDeclarations()) {
			if (getFullyQualifiedName(type.getName()).equals(fullyQualifiedTypeName)) {
				return type;
			}
		}
		return null;
	}

	/**
	 * Gets the field declarations of the type corresponding to the supplied fully qualified type name.
	 * 
	 * @param fullyQualifiedTypeName The fully qualified name of the type declaring the identified fields.
	 * @return The field declarations of the type corresponding to the supplied name.
	 * @throws IllegalArgumentException If the given fully qualified name does not match any type defined in this Java file.
	 */
	public List<FieldDeclaration> getFieldDeclarations(String fullyQualifiedTypeName) {
		TypeDeclaration type = getType(fullyQualifiedTypeName);
		if (type == null) {
			throw new IllegalArgumentException(String.format("'%s' is not defined.", fullyQualifiedTypeName));
		}

		List<FieldDeclaration> fieldDeclarations = new ArrayList<FieldDeclaration>();

		List<BodyDeclaration> members = type.getMembers();
		if (members != null) {
			for (BodyDeclaration declaration : members) {
				// isAssignableFrom also accepts subclasses of FieldDeclaration, not only the exact
				// class.
				if (FieldDeclaration.class.isAssignableFrom(declaration.getClass())) {
					FieldDeclaration field = (FieldDeclaration) declaration;
					fieldDeclarations.add(field);
				}
			}
		}

		return fieldDeclarations;
	}

	/**
	 * Gets the constructor declarations of the type corresponding to the supplied fully qualified type name.
	 * 
	 * @param fullyQualifiedTypeName The fully qualified name of the type declaring the identified constructors.
	 * @return The constructor declarations of the type corresponding to the supplied name.
	 * @throws IllegalArgumentException If the given fully qualified name does not match any type defined in this Java file.
	 */
	public List<ConstructorDeclaration> getConstructorDeclarations(String fullyQualifiedTypeName) {
		TypeDeclaration type = getType(fullyQualifiedTypeName);
		if (type == null) {
			throw new IllegalArgumentException(String.format("'%s' is not defined.", fullyQualifiedTypeName));
		}

		List<ConstructorDeclaration> constructorDeclarations = new ArrayList<ConstructorDeclaration>();

		List<BodyDeclaration> members = type.getMembers();
		if (members != null) {
			for (BodyDeclaration declaration : members) {
				if (ConstructorDeclaration.class.isAssignableFrom(declaration.getClass())) {
					ConstructorDeclaration constructor = (ConstructorDeclaration) declaration;
					constructorDeclarations.add(constructor);
				}
			}
		}

		return constructorDeclarations;
	}

	/**
	 * Gets the method declarations of the type corresponding to the supplied fully qualified type name.
	 * 
	 * @param fullyQualifiedTypeName The fully qualified name of the type declaring the identified methods.
	 * @return The method declarations of the type corresponding to the supplied name.
	 * @throws IllegalArgumentException If the given fully qualified name does not match any type defined in this Java file.
	 */
	public List<MethodDeclaration> getMethodDeclarations(String fullyQualifiedTypeName) {
		TypeDeclaration type = getType(fullyQualifiedTypeName);
		if (type == null) {
			throw new IllegalArgumentException(String.format("'%s' is not defined.", fullyQualifiedTypeName));
		}

		List<MethodDeclaration> methodDeclarations = new ArrayList<MethodDeclaration>();

		List<BodyDeclaration> members = type.getMembers();
		if (members != null) {
			for (BodyDeclaration declaration : members) {
				if (MethodDeclaration.class.isAssignableFrom(declaration.getClass())) {
					MethodDeclaration method = (MethodDeclaration) declaration;
					methodDeclarations.add(method);
				}
			}
		}

		return methodDeclarations;
	}

	/**
	 * Gets the annotation member declarations of the type corresponding to the supplied fully qualified type name.
	 * 
	 * @param fullyQualifiedTypeName The fully qualified name of the type declaring the identified annotation members.
	 * @return The annotation member declarations of the type corresponding to the supplied name.
	 * @throws IllegalArgumentException If the given fully qualified name does not match any type defined in this Java file.
	 */
	public List<AnnotationMemberDeclaration> getAnnotationDeclarations(String fullyQualifiedTypeName) {
		TypeDeclaration type = getType(fullyQualifiedTypeName);
		if (type == null) {
			throw new IllegalArgumentException(String.format("'%s' is not defined.", fullyQualifiedTypeName));
		}

		List<AnnotationMemberDeclaration> annotationDeclarations = new ArrayList<AnnotationMemberDeclaration>();

		List<BodyDeclaration> members = type.getMembers();
		if (members != null) {
			for (BodyDeclaration declaration : members) {
				if (AnnotationMemberDeclaration.class.isAssignableFrom(declaration.getClass())) {
					AnnotationMemberDeclaration method = (AnnotationMemberDeclaration) declaration;
					annotationDeclarations.add(method);
				}
			}
		}

		return annotationDeclarations;
	}
	
	/**
	 * Removes the provided type declaration from this source file.
	 * 
	 * @param typeToRemove The type declaration that shall be removed.
	 */
	public void removeTypeDeclaration(TypeDeclaration typeToRemove) {
		// The filtered list is a fresh copy, so removing from it does not touch the unit until it
		// is set back.
		List<TypeDeclaration> types = getTypeDeclarations();
		if (types != null && types.remove(typeToRemove)) {
			// Reassign types
			unit.setTypes(types);
		}
	}
	
	/**
	 * Removes the provided field declaration from the supplied type declaration.
	 * 
	 * @param type The Java type where the field to remove is declared.
	 * @param fieldToRemove The field declaration that shall be removed.
	 */
	public void removeFieldDeclaration(TypeDeclaration type, FieldDeclaration fieldToRemove) {
		this.removeMember(type, fieldToRemove);
	}
	
	/**
	 * Removes the provided constructor declaration from the supplied type declaration.
	 * 
	 * @param type The Java type where the constructor to remove is declared.
	 * @param constructorToRemove The constructor declaration that shall be removed.
	 */
	public void removeConstructorDeclaration(TypeDeclaration type, ConstructorDeclaration constructorToRemove) {
		this.removeMember(type, constructorToRemove);
	}

	/**
	 * Removes the provided method declaration from the supplied type declaration.
	 * 
	 * @param type The Java type where the method to remove is declared.
	 * @param methodToRemove The method declaration that shall be removed.
	 */
	public void removeMethodDeclaration(TypeDeclaration type, MethodDeclaration methodToRemove) {
		this.removeMember(type, methodToRemove);
	}
	
	/**
	 * Removes the provided annotation declaration from the supplied type declaration.
	 * 
	 * @param type The Java type where the annotation to remove is declared.
	 * @param annotationToRemove The annotation declaration that shall be removed.
	 */
	public void removeAnnotationDeclaration(TypeDeclaration type, AnnotationMemberDeclaration annotationToRemove) {
		this.removeMember(type, annotationToRemove);
	}

	/**
	 * Checks if the Java source file is empty (i.e. if it contains no declaration).
	 * 
	 * @return <code>true</code> if this file is empty.
	 */
	public boolean isEmpty() {
		// Empty type declarations do not count, so a file holding only stray semicolons is
		// reported as empty.
		return getTypeDeclarations().isEmpty();
	}
	
	/**
	 * Gets the file name, including the extension.
	 * 
	 * @return The file name
	 */
	public String getFilename() {
		return fileName;
	}

	@Override
	public String toString() {
		// The file's content is regenerated from the possibly modified tree, so removed members
		// are absent from the printed source.
		return unit.toString();
	}
	
	/**
	 * Removes from the type's live member list in place; a member not found there, or a type with
	 * no members, leaves the type unchanged.
	 */
	private void removeMember(TypeDeclaration type, BodyDeclaration member) {
		List<BodyDeclaration> members = type.getMembers();
		if (members != null) {
			// List.remove uses equals, so the declaration passed in should be the one obtained
			// from this type.
			members.remove(member);
		}
	}
}
