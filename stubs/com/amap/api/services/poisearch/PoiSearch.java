package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Stand-in for AMap's POI search, a service on AMap's servers. It answers each query on the main
 * thread with one place named by the keyword, at the query's location or else at the stand-in
 * location (the setting kinbos.location), in the query's city.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword, category, city;
        private int pageSize = 20, pageNum = 1;
        private boolean distanceSort = true, cityLimit;
        private LatLonPoint location;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() { return keyword; }
        public String getCity() { return city; }
        public int getPageSize() { return pageSize; }
        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public int getPageNum() { return pageNum; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public void setDistanceSort(boolean distanceSort) { this.distanceSort = distanceSort; }
        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
        public LatLonPoint getLocation() { return location; }
        public void setLocation(LatLonPoint location) { this.location = location; }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) return false;
            Query q = (Query) o;
            return Objects.equals(keyword, q.keyword) && Objects.equals(category, q.category) && Objects.equals(city, q.city)
                    && pageSize == q.pageSize && pageNum == q.pageNum && distanceSort == q.distanceSort && cityLimit == q.cityLimit
                    && Objects.equals(location, q.location);
        }

        @Override
        public int hashCode() {
            return Objects.hash(keyword, category, city, pageSize, pageNum);
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        LatLonPoint at = query.getLocation();
        if (at == null) {
            double[] p = AMapLocationClient.position();
            at = new LatLonPoint(p[0], p[1]);
        }
        // Only the keyword, the city and the location are read; AMap's service returns up to
        // pageSize places for pageNum and applies category, distanceSort and cityLimit, while this
        // stub returns the same one place for any page.
        PoiItem place = new PoiItem("stand-in", at, query.getQueryString(), "");
        place.setProvinceName("");
        place.setCityName(query.getCity() == null ? "" : query.getCity());
        place.setAdName("");
        ArrayList<PoiItem> pois = new ArrayList<>();
        pois.add(place);
        PoiResult result = new PoiResult(query, pois);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
