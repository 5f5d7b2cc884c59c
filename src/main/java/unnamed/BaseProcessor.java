package unnamed;

import java.util.Set;

import javax.annotation.processing.Filer;
import javax.annotation.processing.Messager;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.Elements;
import javax.lang.model.util.Types;

/**
 * 注解处理的一步：拿着处理环境的工具，处理一轮里标了注解的元素
 */
public abstract class BaseProcessor {

    /**
     * Tools from the processing environment, shared by every round this step handles.
     */
    protected final Types typeUtils;
    protected final Filer filer;
    protected final Elements elementUtils;
    protected final Messager messager;

    /**
     * All four come from the processing environment and are kept as given for the subclasses.
     */
    public BaseProcessor(Types typeUtils, Filer filer, Elements elementUtils, Messager messager) {
        this.typeUtils = typeUtils;
        this.filer = filer;
        this.elementUtils = elementUtils;
        this.messager = messager;
    }

    /**
     * @return 这一轮是否生成了文件
     */
    public abstract boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv);
}
