package unnamed

import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The app server's API as ApiClient calls it: a JSON body, or headers only, posted to a path.
 */
interface ApiService {

    @POST
    fun post(@Url url: String, @Body body: RequestBody): Observable<ResponseBody>

    @POST
    fun postWithHeaders(@HeaderMap headers: Map<String, String>, @Url url: String): Observable<ResponseBody>
}
