/*
 * Annotation-processing step that collects every class marked with SceneSdkDoLaunch and generates
 * HandleDoLaunch, which links one instance of each into a chain. The common base type is found by
 * walking up from the first marked class. The generated static initializer builds the chain in the
 * order the classes were collected, and launch() passes its arguments to the head's doLaunch.
 * process returns true only when the file is written.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.SceneSdkDoLaunch;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

public class LaunchHandleProcessor extends BaseProcessor {


	public LaunchHandleProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
		super(typeUtils, filer, elementUtils, messager);
	}

	@Override
	public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
		Set<? extends Element> handlers = roundEnv.getElementsAnnotatedWith(SceneSdkDoLaunch.class);
		// With nothing marked, no file is generated and the annotation is left unclaimed.
		if (handlers.size() <= 0) {
			return false;
		}

		List<String> handlerStrs = new ArrayList<>();
		String pkgName = "";
		String superClsName = "";
		for (Element element : handlers) {
			if (element.getKind() != ElementKind.CLASS) {
				messager.printMessage(Diagnostic.Kind.ERROR, String.format("just used in class @%s", SceneSdkDoLaunch.class.getSimpleName()));
				continue;
			}

			TypeElement cls = (TypeElement) element;
			// The base type is worked out from the first valid class only. The generated code
			// declares every handler with that type, so all marked classes must share it.
			if (pkgName == null || pkgName.equals("")) {
				// 获取超类，其他类有继承该超类的必要
				// 循环向上获取到Object之下的顶层父类，引入包
				TypeElement superClsElement = cls;
				// Stops at the class whose superclass is java.lang.Object. For C extends B extends
				// A, with A directly below Object, the base is A; a class that extends Object
				// directly is its own base.
				while (superClsElement.getSuperclass() != null) {
					TypeElement typeElement = (TypeElement) typeUtils.asElement(superClsElement.getSuperclass());
					if ("java.lang.Object".equals(typeElement.getQualifiedName().toString())) {
						break;
					}
					superClsElement = typeElement;
				}
				pkgName = elementUtils.getPackageOf(superClsElement).toString();
				superClsName = superClsElement.getSimpleName().toString();
			}
			handlerStrs.add(cls.getQualifiedName().toString());
		}

		StringBuilder builder = new StringBuilder();
		builder.append("package com.obraren.sceneadsdk.adcore.core.launch;\n");
		builder.append("import android.content.Context;\n");
		builder.append(String.format("import %s.%s;\n", pkgName, superClsName));
		String clsName = "HandleDoLaunch";
		builder.append(String.format("class %s {\n", clsName));
		builder.append(String.format("\tprivate static %s sLaunchHandle;\n", superClsName));
		builder.append("\tpublic static boolean launch(Context context, String paramsString) {\n");
		builder.append("\t\treturn sLaunchHandle.doLaunch(context, paramsString);\n");
		builder.append("\t}\n");
		builder.append("\tstatic {\n");
		// 引用初始化
		builder.append(String.format("\t\tsLaunchHandle = new %s();\n", handlerStrs.get(0)));
		builder.append(String.format("\t\t%s previousLaunchHandle = sLaunchHandle;\n", superClsName));
		builder.append(String.format("\t\t%s nextLaunchHandle;\n", superClsName));
		//以下是先后关系处理
		for (int i = 1; i < handlerStrs.size(); i++) {
			builder.append(String.format("\t\tnextLaunchHandle = new %s();\n", handlerStrs.get(i)));
			builder.append("\t\tpreviousLaunchHandle.setNextLaunchHandle(nextLaunchHandle);\n");
			builder.append("\t\tpreviousLaunchHandle = nextLaunchHandle;\n\n");
		}
		builder.append("\t}\n");
		builder.append("}\n");


		try {
			messager.printMessage(Diagnostic.Kind.NOTE, "++++++++++createSourceFile " + clsName + " start+++++++++++++");
			JavaFileObject source = this.filer.createSourceFile("com.obraren.sceneadsdk.launch." + clsName);

			Writer writer = source.openWriter();
			writer.write(builder.toString());
			writer.flush();
			writer.close();
			messager.printMessage(Diagnostic.Kind.NOTE, "++++++++++createSourceFile " + clsName + " end++++++++++++++");
			return true;
		} catch (Exception e) {
			messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
		}
		return false;
	}
}
