/*
 * Fragment counterpart of the request helpers. It posts JSON through HttpHelper with a Gson
 * response type and a LoadingConfig tagged with this fragment, and cancels those tags in
 * onDestroyView. Dialog presets take the host activity from getActivity, so build them while the
 * fragment is attached. Callbacks are wrapped in CallbackRouter together with a fixed number.
 */
package app.base;

import com.calvera.lib_network.bean.YfkResponse;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.util.List;

import app.click.CallbackRouter;
import app.net.HttpHelper;
import config.LoadingConfig;

public class NetworkFragment extends BaseFragment {
    public static final int DEFAULT_CODE = 0;

    @FunctionalInterface
    public interface FragmentResultCallback<T> {
        void onResult(int code, String msg, T data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        int code = HttpHelper.CODE_TOKEN_NEED_REFRESH;
        // Runs on view teardown, so requests tagged with this fragment are cancelled when its view
        // goes away even if the fragment itself stays.
        OkGo.getInstance().cancelTag(this);
    }

    public <T, P> void requestWithDialog(String url, P requestBean, Class<T> dataClass, LoadingConfig config, FragmentResultCallback<? super T> callback) {
        Type type = TypeToken.getParameterized(YfkResponse.class, dataClass).getType();
        HttpHelper.postJson(url, requestBean, type, config, new CallbackRouter(callback, 13));
    }

    public LoadingConfig createProcessingDialog() {
        LoadingConfig.LoadingConfigBuilder builder = new LoadingConfig.LoadingConfigBuilder();
        // getActivity returns null when the fragment is detached, and that null then goes into the
        // config.
        builder.setActivity(getActivity());
        builder.setTag(this);
        builder.setShowLoading(true);
        builder.setLoadingMessage("处理中...");
        builder.setCancelable(false);
        builder.setShowErrorDialog(true);
        builder.setAutoRetry(false);
        return builder.build();
    }

    public LoadingConfig createSilentDialog() {
        LoadingConfig.LoadingConfigBuilder builder = new LoadingConfig.LoadingConfigBuilder();
        builder.setActivity(getActivity());
        builder.setTag(this);
        builder.setShowLoading(false);
        builder.setShowErrorDialog(true);
        builder.setAutoRetry(true);
        builder.setMaxRetries(2);
        return builder.build();
    }

    public LoadingConfig createLoadingDialog() {
        LoadingConfig.LoadingConfigBuilder builder = new LoadingConfig.LoadingConfigBuilder();
        builder.setActivity(getActivity());
        builder.setTag(this);
        builder.setShowLoading(true);
        builder.setLoadingMessage("加载中...");
        builder.setCancelable(false);
        builder.setShowErrorDialog(true);
        builder.setAutoRetry(true);
        builder.setMaxRetries(2);
        return builder.build();
    }

    /**
     * The type built here is YfkResponse<cls>, not a list type, so cls must describe the whole
     * data field.
     */
    public <T, P> void requestListWithLoading(String url, P body, Class<T> cls, FragmentResultCallback<? super T> callback) {
        Type type = TypeToken.getParameterized(YfkResponse.class, cls).getType();
        HttpHelper.postJson(url, body, type, createLoadingDialog(), new CallbackRouter(callback, 17));
    }

    public static Type listResponseType(Class<?> itemClass) {
        return TypeToken.getParameterized(YfkResponse.class, TypeToken.getParameterized(java.util.List.class, itemClass).getType()).getType();
    }

    /**
     * List callback type used by FragmentListAdapter and FragmentSuccessListAdapter.
     */
    public interface FragmentListCallback<T> {
        void onSuccess(List<T> list);
    }
}
