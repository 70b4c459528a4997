/*
 * Sends a JSON POST through OkGo and hands the parsed result to the caller. postJson serializes
 * the argument with one shared Gson, tags the request, and wraps the caller's callback in a
 * RetryingCallback whose handleBody passes the body on to onSuccess.
 */
package app.net;

import config.LoadingConfig;

import com.calvera.lib_network.callback.OnResultCallback;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import http.callback.RetryingCallback;

import java.lang.reflect.Type;

/**
* 网络请求助手
*/
public class HttpHelper {

  public static int CODE_TOKEN_IS_EXPRIED = 401; // token 过期

  public static int CODE_TOKEN_NEED_REFRESH = 301;

  private static Gson gson = new Gson();

  public static <T, P> void postJson(String url, P arg, Type type, LoadingConfig loadingConfig, final OnResultCallback<T> callback){
    Object tag = null;
    // The loading config's tag wins; otherwise the URL becomes the tag, so untagged requests to
    // the same URL share one tag.
    if(loadingConfig.getTag()!=null){
      tag = loadingConfig.getTag();
    }else{
      tag = url;
    }
    PostRequest request = OkGo.post(url).tag(tag);
    request.upJson(gson.toJson(arg)).execute(new RetryingCallback<T>(type, loadingConfig, callback) {
      @Override
      public void handleBody(T body) {
        callback.onSuccess(body);
      }
    });
  }
}
