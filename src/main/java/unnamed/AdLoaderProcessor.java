/*
 * Annotation-processing step that turns every class marked with AutoComponentAdLoader into an
 * entry of a generated factory. process() groups the marked classes by the annotation's adSource
 * string, then by its adType number. writeLoaderSource() then emits one factory class per
 * adSource, whose static createLoader switches on the runtime source type and ad type to construct
 * the matching loader. The messager and filer come from BaseProcessor, and the result is true when
 * at least one factory file was written.
 */
package unnamed;

import com.obraren.sceneadsdk.processor.annotation.AutoComponentAdLoader;

import java.io.Writer;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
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

public class AdLoaderProcessor extends BaseProcessor {

    public AdLoaderProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        super(typeUtils, filer, elementUtils, messager);
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnvironment) {

        // Returning false when nothing is marked leaves the annotation unclaimed and writes no
        // file.
        Set<? extends Element> loaderSet = roundEnvironment.getElementsAnnotatedWith(AutoComponentAdLoader.class);
        if (loaderSet.isEmpty()) {
            return false;
        }

        // 通过广告源来映射
        Map<String, Map<Integer, String>> loaderMap = new HashMap<>();
        // Holds the qualified names of every valid marked class across all ad sources. Each
        // generated factory imports the whole set so that the simple names used in its constructor
        // calls resolve.
        Set<String> loaderClassNameSet = new HashSet<>();
        for (Element loader : loaderSet) {
            // Non-class elements are reported as compile errors and skipped, so they enter neither
            // the map nor the import set.
            if (loader.getKind() != ElementKind.CLASS) {
                messager.printMessage(Diagnostic.Kind.ERROR, String.format("just used in class @%s", AutoComponentAdLoader.class.getSimpleName()));
                continue;
            }
            TypeElement loaderClass = (TypeElement) loader;
            loaderClassNameSet.add(loaderClass.getQualifiedName().toString());

            AutoComponentAdLoader adLoader = loader.getAnnotation(AutoComponentAdLoader.class);
            String adSource = adLoader.adSource();
            int adType = adLoader.adType();

            Map<Integer, String> typeMap = loaderMap.get(adSource);
            if (typeMap == null) {
                typeMap = new HashMap<>();
                loaderMap.put(adSource, typeMap);
            }
            // Each (adSource, adType) pair may map to only one class; a second class with, say,
            // adSource "X" and adType 1 aborts processing with an IllegalArgumentException.
            if (typeMap.containsKey(adType)) {
                throw new IllegalArgumentException(String.format("Auto processor lib error : %s(adSource = %s, adType = %d)", AutoComponentAdLoader.class.getSimpleName(), adSource, adType));
            }
            // Only the simple name is stored, which is why the generated file needs the imports
            // added from loaderClassNameSet.
            typeMap.put(adType, loaderClass.getSimpleName().toString());
        }

        boolean result = false;
        // One file is written per ad source: loaders annotated ("X", 1), ("X", 2) and ("Y", 1)
        // yield two factories, and the X one has two inner cases. The OR keeps result true if any
        // write succeeded, even when a later one fails.
        for (Map.Entry<String, Map<Integer, String>> entry : loaderMap.entrySet()) {
            result |= writeLoaderSource(entry.getKey(), entry.getValue(), loaderClassNameSet);
        }
        return result;
    }

    /**
     * Builds the factory source text for one ad source and writes it through the filer. data maps
     * each adType to a loader's simple name. Returns false, after reporting an error, when the
     * file cannot be created or written.
     */
    private boolean writeLoaderSource(String adSource, Map<Integer, String> data, Set<String> loaderClassNameSet) {
        // The generated class name and package are derived from adSource, e.g. adSource "Sigmob"
        // gives ComponentSigmobAdLoaderCreateHandle in
        // com.obraren.sceneadsdk.sigmobcore.auto.component.loader.
        String clsName = "Component" + adSource + "AdLoaderCreateHandle";

        StringBuilder builder = new StringBuilder();

        String packageName = "com.obraren.sceneadsdk." + adSource.toLowerCase() + "core.auto.component.loader";
        builder.append("package ").append(packageName).append(";\n");

        builder.append("import android.app.Activity;\n");
        builder.append("import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;\n");
        builder.append("import com.obraren.sceneadsdk.adcore.ad.source.AdSource;\n");
        builder.append("import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;\n");
        builder.append("import com.obraren.sceneadsdk.adcore.core.IAdListener;\n");
        builder.append("import com.obraren.sceneadsdk.base.common.IConstants;\n");
        builder.append("import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;\n");
        // 导入广告位加载器的类
        for (String loaderClassName : loaderClassNameSet) {
            builder.append(String.format("import %s;\n", loaderClassName));
        }

        builder.append(String.format("\npublic class %s {\n", clsName));
        builder.append("\tpublic static AdLoader createLoader(Activity activity, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem, IAdListener listener, AdWorkerParams params, String sceneAdId) {\n");
        builder.append("\t\tAdLoader adLoader = null; \n");
        // In the generated method a null source becomes "" and a null config item becomes -1, so
        // no case matches and createLoader returns null rather than throwing. The same happens for
        // any unlisted source or type.
        builder.append("\t\tString sourceType = \"\"; \n");
        builder.append("\t\tif (source != null) { \n");
        builder.append("\t\t\tsourceType = source.getSourceType(); \n");
        builder.append("\t\t}\n");
        builder.append("\t\tint adType = -1; \n");
        builder.append("\t\tif (positionConfigItem != null) { \n");
        builder.append("\t\t\tadType = positionConfigItem.getAdType(); \n");
        builder.append("\t\t}\n");

        builder.append("\t\tswitch (sourceType) {\n");

        messager.printMessage(Diagnostic.Kind.NOTE, "source : " + adSource);
        // 第一层键是adSource
        // 以下循环的是adType
        builder.append(String.format("\t\t\tcase \"%s\":{\n", adSource));
        builder.append("\t\t\t\tswitch (adType){\n");

        for (Map.Entry<Integer, String> loader : data.entrySet()) {
            // 以下是adType在广告源中所对应的类
            int type = loader.getKey();
            String loaderCls = loader.getValue();
            builder.append(String.format("\t\t\t\t\tcase %d:{\n", type));
            // Every loader class must offer a constructor that takes these six arguments in this
            // order and accepts an Activity first; otherwise the generated file fails to compile.
            builder.append(String.format("\t\t\t\t\t\tadLoader = new %s(activity, source, positionConfigItem, listener, params, sceneAdId);\n", loaderCls));
            builder.append("\t\t\t\t\t\tbreak;\n");
            builder.append("\t\t\t\t\t}\n");
        }
        builder.append("\t\t\t\t}\n");
        builder.append("\n\t\t\t\tbreak;\n");
        builder.append("\t\t\t }\n\n");
        builder.append("\t\t}\n");
        builder.append("\t\treturn adLoader;\n");
        builder.append("\t}\n");
        builder.append("}");

        try {
            messager.printMessage(Diagnostic.Kind.NOTE, "++++++++++createSourceFile " + clsName + " start+++++++++++++");
            JavaFileObject source = this.filer.createSourceFile(packageName + "." + clsName);
            Writer writer = source.openWriter();
            writer.write(builder.toString());
            writer.flush();
            writer.close();
            messager.printMessage(Diagnostic.Kind.NOTE, "++++++++++createSourceFile " + clsName + " end++++++++++++++");
            return true;
        } catch (Exception e) {
            messager.printMessage(Diagnostic.Kind.ERROR, e.getMessage());
            return false;
        }
    }
}
