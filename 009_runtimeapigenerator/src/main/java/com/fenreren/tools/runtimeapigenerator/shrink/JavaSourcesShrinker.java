/*
 * Prunes a folder of parsed Java sources down to the declarations listed by a KernelAPIParser,
 * then writes what is left to a destination folder. The constructor checks both folders and loads
 * the sources into a JavaSourceFolder. shrinkSources edits those parsed files in place and save
 * serializes the same objects, so shrinkSources must run first for the output to be reduced. Each
 * declaration is wrapped in the xml model's Type, Field or Method classes and matched by equals,
 * so those classes decide what counts as present.
 */
package com.fenreren.tools.runtimeapigenerator.shrink;

import com.github.javaparser.ParseException;
import com.github.javaparser.ast.body.AnnotationMemberDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.fenreren.tools.runtimeapigenerator.Constants;
import com.fenreren.tools.runtimeapigenerator.javaparser.model.JavaFile;
import com.fenreren.tools.runtimeapigenerator.javaparser.model.JavaSourceFolder;
import com.fenreren.tools.runtimeapigenerator.util.FileToolBox;
import com.fenreren.tools.runtimeapigenerator.xmlparser.KernelAPIParser;
import com.fenreren.tools.runtimeapigenerator.xmlparser.model.Declaration;
import com.fenreren.tools.runtimeapigenerator.xmlparser.model.Field;
import com.fenreren.tools.runtimeapigenerator.xmlparser.model.Method;
import com.fenreren.tools.runtimeapigenerator.xmlparser.model.Type;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class JavaSourcesShrinker {

	private final KernelAPIParser kernelAPI;
	private final JavaSourceFolder sourcesFolder;
	private final File destinationFolder;

	/**
	 * Both folders must already exist as directories, or IllegalArgumentException is raised before
	 * any source is parsed; ParseException and IOException come from building the
	 * JavaSourceFolder.
	 */
	public JavaSourcesShrinker(KernelAPIParser kernelAPI, File sourcesFolder, File destFolder)
			throws IllegalArgumentException, ParseException, IOException {
		if (!FileToolBox.isValidDirectory(sourcesFolder)) {
			throw new IllegalArgumentException(String.format("'%s' is not a valid folder.", sourcesFolder.getAbsolutePath()));
		}
		if (!FileToolBox.isValidDirectory(destFolder)) {
			throw new IllegalArgumentException(String.format("'%s' is not a valid folder.", destFolder.getAbsolutePath()));
		}
		this.kernelAPI = kernelAPI;
		this.sourcesFolder = new JavaSourceFolder(sourcesFolder);
		this.destinationFolder = destFolder;
	}

	/**
	 * A type with no equal Type in the kernel API is dropped whole, along with its members. A kept
	 * type has its members filtered one group at a time, each looked up by the type's fully
	 * qualified name.
	 */
	public void shrinkSources() {
		for (JavaFile javaFile : sourcesFolder.getJavaFiles()) {
			for (TypeDeclaration javaType : javaFile.getTypeDeclarations()) {
				Type equivalentType = new Type(javaFile, javaType);
				if (isInKernelAPI(kernelAPI.getTypes(), equivalentType)) {
					// Class found in KernelAPI
					shrinkFields(javaFile, javaType, equivalentType);
					shrinkConstructors(javaFile, javaType, equivalentType);
					shrinkMethods(javaFile, javaType, equivalentType);
					shrinkAnnotations(javaFile, javaType, equivalentType);
				} else {
					// Class not found in KernelAPI
					javaFile.removeTypeDeclaration(javaType);
				}
			}
		}
	}

	/**
	 * Each non-empty file goes to its package path under the destination, with the package
	 * separator replaced by File.separator; files emptied by shrinking are skipped, and an
	 * existing output file is overwritten.
	 */
	public void save() throws IllegalArgumentException, IOException {
		for (JavaFile javaFile : sourcesFolder.getJavaFiles()) {
			if (!javaFile.isEmpty()) {
				File outputDir = new File(destinationFolder, javaFile.getPackageName().replace(Constants.PACKAGE_SEPARATOR, File.separator));
				// The directory has to exist first, because File.createNewFile inside createFile
				// throws IOException when the parent is missing.
				FileToolBox.createDir(outputDir);

				File outputFile = new File(outputDir, javaFile.getFilename());
				FileToolBox.createFile(outputFile);
				FileToolBox.writeToFile(outputFile, javaFile.toString());
			}
		}
	}

	private void shrinkFields(JavaFile javaFile, TypeDeclaration containerType, Type equivalentType) {
		for (FieldDeclaration field : javaFile.getFieldDeclarations(equivalentType.getFullyQualifiedName())) {
			Field equivalentField = new Field(javaFile, containerType, field);
			if (!isInKernelAPI(kernelAPI.getFields(), equivalentField)) {
				javaFile.removeFieldDeclaration(containerType, field);
			}
		}
	}

	/**
	 * Constructors are wrapped as Method and checked against the kernel API method list, since
	 * there is no separate constructor list.
	 */
	private void shrinkConstructors(JavaFile javaFile, TypeDeclaration containerType, Type equivalentType) {
		for (ConstructorDeclaration constructor : javaFile.getConstructorDeclarations(equivalentType.getFullyQualifiedName())) {
			Method equivalentMethod = new Method(javaFile, containerType, constructor);
			if (!isInKernelAPI(kernelAPI.getMethods(), equivalentMethod)) {
				javaFile.removeConstructorDeclaration(containerType, constructor);
			}
		}
	}

	private void shrinkMethods(JavaFile javaFile, TypeDeclaration containerType, Type equivalentType) {
		for (MethodDeclaration method : javaFile.getMethodDeclarations(equivalentType.getFullyQualifiedName())) {
			Method equivalentMethod = new Method(javaFile, containerType, method);
			if (!isInKernelAPI(kernelAPI.getMethods(), equivalentMethod)) {
				javaFile.removeMethodDeclaration(containerType, method);
			}
		}
	}

	/**
	 * Annotation members are also modelled as Method and matched against the method list.
	 */
	private void shrinkAnnotations(JavaFile javaFile, TypeDeclaration containerType, Type equivalentType) {
		for (AnnotationMemberDeclaration annotation : javaFile.getAnnotationDeclarations(equivalentType.getFullyQualifiedName())) {
			Method equivalentMethod = new Method(javaFile, containerType, annotation);
			if (!isInKernelAPI(kernelAPI.getMethods(), equivalentMethod)) {
				javaFile.removeAnnotationDeclaration(containerType, annotation);
			}
		}
	}

	/**
	 * A linear scan using the model's equals; an empty list matches nothing, so the caller removes
	 * the declaration.
	 */
	private <T extends Declaration> boolean isInKernelAPI(List<T> declarations, T findDeclaration) {
		for (T xmlDeclaration : declarations) {
			if (xmlDeclaration.equals(findDeclaration)) { return true; }
		}
		return false;
	}
}
