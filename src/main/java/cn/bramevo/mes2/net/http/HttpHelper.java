/*
 * Gives one shared access point to the app's Retrofit service interfaces. A single instance lives
 * in the nested Holder class and is handed out by getInstance. Each getter builds its service
 * through RetrofitUtil.obtainRetrofitService on first call and caches it in a field, so later
 * calls return the same proxy. No getter depends on another, so they can be called in any order.
 */
package cn.bramevo.mes2.net.http;

import cn.bramevo.mes2.net.retrofit.RetrofitApi;
import cn.bramevo.mes2.net.retrofit.RetrofitUtil;

public class HttpHelper {


    /**
     * The JVM loads Holder, and so creates the instance, on the first call here, not when
     * HttpHelper itself is loaded.
     */
    public static HttpHelper getInstance() {
        return Holder.helper;
    }

    /**
     * Each service field stays null until its getter first runs, and nothing here resets it
     * afterwards.
     */
    private RetrofitApi retrofitApi;

    private MaterialApi materialApi;

    private StorageApi storageApi;

    private PointApi pointApi;

    private QualityApi quality;

    private ProduceApi produceApi;

    private static class Holder {
        private static HttpHelper helper = new HttpHelper();
    }

    public RetrofitApi getRetrofitApi() {
        if (retrofitApi == null) {
            retrofitApi = RetrofitUtil.obtainRetrofitService(RetrofitApi.class);

        }
        return retrofitApi;
    }

    public MaterialApi getMaterialApi() {
        if (materialApi == null) {
            materialApi = RetrofitUtil.obtainRetrofitService(MaterialApi.class);

        }
        return materialApi;
    }

    // 库存
    public StorageApi getStorageApi() {
        if (storageApi == null) {
            storageApi = RetrofitUtil.obtainRetrofitService(StorageApi.class);
        }
        return storageApi;
    }

    // 测点
    public PointApi getPointApi() {
        if (pointApi == null) {
            pointApi = RetrofitUtil.obtainRetrofitService(PointApi.class);

        }
        return pointApi;
    }

    // 质量
    public QualityApi getQualityApi() {
        if (quality == null) {
            quality = RetrofitUtil.obtainRetrofitService(QualityApi.class);

        }
        return quality;
    }


    // 生产
    public ProduceApi getProduceApi() {
        if (produceApi == null) {
            produceApi = RetrofitUtil.obtainRetrofitService(ProduceApi.class);

        }
        return produceApi;
    }


}
