package unnamed

import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException

/**
 * Gives the error that a request really failed with, out of RxJava's wrappers.
 */
object ErrorUnwrapper {

    @JvmStatic
    fun unwrap(throwable: Throwable?): Throwable? {
        var error = throwable
        // Peels any chain of these wrappers; a null cause ends the loop and null is returned.
        while (error is OnErrorNotImplementedException || error is UndeliverableException) {
            error = error.cause
        }
        if (error is CompositeException) {
            // Only the first inner error is kept; an empty list gives null.
            return error.exceptions.firstOrNull()
        }
        return error
    }
}
