/*
 * Reads, once at construction, the type argument that a subclass gives this class and keeps it for
 * callers to read back; handleValue only forwards each value to the subclass's onSuccess.
 */
package unnamed

import com.google.gson.internal.`$Gson$Types`
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class HttpSuccessConsumer<T> {
    internal var capturedType: Type? = null

     fun setCapturedType(capturedType: Type?) {
         this.capturedType = capturedType
     }
    init {
        capturedType = resolveTypeParameter(javaClass)
    }

    fun handleValue(value: T) = onSuccess(value)

    abstract fun onSuccess(value: T)

    fun getActualTypeArguments(): Type? {
        return capturedType
    }

    fun resolveTypeParameter(subclass: Class<*>): Type {
        val superclass = subclass.genericSuperclass
        if (superclass is Class<*>) { // raw superclass without a type argument
            throw RuntimeException("Missing type parameter.")
        }
        // Index 0 is the direct superclass's type argument, e.g. String for object :
        // HttpSuccessConsumer<String>.
        return `$Gson$Types`.canonicalize((superclass as ParameterizedType).actualTypeArguments[0])
    }
}
