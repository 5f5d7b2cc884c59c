package unnamed

import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * This class itself has a raw superclass, so constructing it directly always throws in init;
 * subclass it with a type argument instead.
 */
open class TypeCapture<T> {
    private var capturedType: Type? = null

     fun setCapturedType(capturedType: Type?) {
         this.capturedType = capturedType
     }
    init {
        capturedType = resolveTypeParameter(javaClass)
    }
    fun getCapturedType(): Type? {
        return capturedType
    }
    fun resolveTypeParameter(subclass: Class<*>): Type {
        val superclass = subclass.genericSuperclass
        // A raw superclass carries no type argument to read.
        if (superclass is Class<*>) { // raw superclass without a type argument
            throw RuntimeException("Missing type parameter.")
        }
        // Only the first type argument is read, canonicalized so it compares equal to equivalent
        // Gson types.
        return `$Gson$Types`.canonicalize((superclass as ParameterizedType).actualTypeArguments[0])
    }
}
