/*
 * Builds, signs and parses a detail lookup that fetches one cloud item by layer id and item id.
 * buildParams assembles the request fields, signs their sorted query string together with a
 * timestamp, and then adds the timestamp and signature. getRequestUrl picks the endpoint by
 * protocol setting. parseResponse turns the JSON reply into a CloudItemDetail built from the first
 * list entry.
 */
package cloud.ralmeno;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.ServiceSettings;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CloudDetailQuery extends BaseSearchQuery {

    public CloudDetailQuery(Context context, DetailQueryParams searchParam) {
        super(context, searchParam);
    }

    @Override
    public final Map<String, String> buildParams() {
        // Hashtable rejects null values, so the encoded key, layerId and id must all be non-null
        // or put throws NullPointerException. Its iteration order is unspecified, which is why the
        // joined string is sorted below.
        Hashtable<String, String> params = new Hashtable<>(16);
        String key = KeyEncoder.encodeKey(context);
        params.put("key", key);
        params.put("layerId", ((DetailQueryParams) query).layerId);
        params.put("output", "json");
        params.put("id", ((DetailQueryParams) query).id);
        String ts = RequestSigner.timestamp();
        Context context = this.context;
        String[] names = ServiceConstants.names;
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            }
            stringBuilder.append(entry.getKey());
            stringBuilder.append("=");
            stringBuilder.append(entry.getValue());
        }
        String str = stringBuilder.toString();
        // The signed query string uses the pairs in sorted order.
        try {
            if (TextUtils.isEmpty(str)) {
                str = "";
            } else {
                String temp = str;
                // Sorting whole "name=value" strings orders the pairs by name: id, key, layerId,
                // output. Each pair is followed by "&", and the final one is trimmed off.
                String[] pairs = temp.split("&");
                Arrays.sort(pairs);
                StringBuffer ro = new StringBuffer();
                for (String pair : pairs) {
                    ro.append(pair).append("&");
                }
                String roStr = ro.toString();
                if (roStr.length() > 1) {
                    str = (String) roStr.subSequence(0, roStr.length() - 1);
                }
            }
        } catch (Throwable throwable) {
            // If sorting fails, the unsorted join is signed instead.
            ErrorLogger.log(throwable, "ut", "sPa");
        }

        String scode = RequestSigner.sign(context, ts, str);
        // ts and scode are added after signing, so neither is part of the signed string.
        params.put("ts", ts);
        params.put("scode", scode);
        return params;
    }

    @Override
    public final Object parseResponse(final String data) throws AMapException {
        CloudItemDetail detail = null;
        if (data != null && !data.equals("")) {
            try {
                JSONObject json = new JSONObject(data);
                detail = parseDetail(json);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return detail;
    }

    /**
     * Only the first element of data.list is used; the result is null when data or list is absent
     * or the list is empty.
     */
    public static CloudItemDetail parseDetail(JSONObject json) throws JSONException {
        CloudItemDetail detail = null;
        JSONObject data = json.optJSONObject("data");
        JSONArray datas = null;
        if (data != null) {
            datas = data.optJSONArray("list");
        }
        if (datas != null) {
            if (datas.length() > 0) {
                JSONObject jsonDetail = datas.getJSONObject(0);
                detail = createItemDetail(jsonDetail);
                fillItemDetail(detail, jsonDetail);
            }

        }
        return detail;
    }

    @Override
    public final String getRequestUrl() {
        String version = "/datasearch/id";
        StringBuilder stringBuilder = new StringBuilder();
        // A protocol setting of 1 selects the plain HTTP base and any other value selects HTTPS;
        // the path "/datasearch/id" is then appended.
        String domain = ServiceSettings.getInstance().getProtocol() == 1
                ? "http://restsdk.amap.com/rest/me/cpoint"
                : "https://restsdk.amap.com/rest/me/cpoint";
        stringBuilder.append(domain);
        stringBuilder.append(version);
        domain = stringBuilder.toString();
        return domain;
    }

    @Override
    public final String getCacheKey() {
        return null;
    }
}
