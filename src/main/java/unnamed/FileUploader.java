/*
 * Uploads a local file to a URL under a file name with JSON parameters, and signals failure by
 * throwing BaseException.
 */
package unnamed;

import com.ss.android.socialbase.downloader.exception.BaseException;

import java.io.File;

import org.json.JSONObject;

public interface FileUploader {
    void uploadFile(String url, String filename, File file, JSONObject params) throws BaseException;
}
