package unnamed;

import android.content.Context;

import com.amap.api.mapcore.util.fn;
import com.amap.api.maps.AMap;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 地图图层管理器（单例）
 *
 */
public class MapLayerManager {

    //内部数据集，hashmap数据结构
    private LinkedHashMap<String, Layer> layers = new LinkedHashMap<String, Layer>();
    //是否启用图层管理器
    private boolean enabled = true;
    /**
     * Shared instance: built by getOrCreate, cleared by resetInstance. The next getInstance then
     * builds a new one.
     */
    private static MapLayerManager instance;
    //异步加载数据和绘制图层
    private LayerLoader loader;

    /**
     * 构造方法--图层管理器
     *
     * @param needCreate 为 true 时创建加载器
     * @param threadNum  传给加载器的参数
     */
    private MapLayerManager(boolean needCreate, int threadNum) {
        // Errors while creating the loader are only logged, and loader stays null.
        if (needCreate) {
            try {
                // 初始化并获取异步加载数据和绘制图层的任务实例
                loader = LayerLoader.getInstance(threadNum);
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * 获取图层管理器的单例实例
     *
     * @param threadNum 传给加载器的参数
     */
    public static MapLayerManager getInstance(int threadNum) {
        // Always asks for a loader, so an existing instance without one gets one.
        return MapLayerManager.getOrCreate(true, threadNum);
    }

    /**
     * 获取图层管理器的单例实例，没有则创建
     *
     * @param needCreate 为 true 时在加载器缺失时创建加载器
     * @param threadNum  传给加载器的参数
     */
    private synchronized static MapLayerManager getOrCreate(boolean needCreate, int threadNum) {
        // Class lock keeps two callers from building two instances. threadNum only matters when
        // the instance or its loader is created; later values are ignored.
        try {
            if (instance == null) {
                instance = new MapLayerManager(needCreate, threadNum);
            } else if (needCreate && instance.loader == null) {
                instance.loader = LayerLoader.getInstance(threadNum);
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }

        return instance;
    }

    /**
     * 关闭已注册的所有图层
     */
    public void destroyAll() {
        // Layers are destroyed and then cleared under the map lock.
        synchronized (layers) {
            if (layers.size() >= 1) {
                for (Map.Entry<String, Layer> entry : layers.entrySet()) {
                    // 图层的键值对//图层
                    ((MapLayer) layers.get(entry.getKey())).destroy();
                }
                layers.clear();
            }
        }
    }

    /**
     * 删除指定图层
     */
    public void removeLayer(Labeled labeled) {
        synchronized (layers) {
            // Unknown labels are ignored.
            MapLayer layer = (MapLayer) layers.get(labeled.getLabel());
            if (layer != null) {
                layer.destroy();
                layers.remove(labeled.getLabel());
            }
        }
    }

    /**
     * 图层管理器中添加图层
     *
     * @param owner   图层的拥有者
     * @param context 图层的拥有者所在的上下文环境
     * @param map     图层所在的地图
     */
    public void addLayer(Labeled owner, Context context, AMap map) throws fn {
        if (loader == null) {}
        // An existing label keeps its layer, and the new context and map go unused. The layer is
        // still handed to the loader again.
        if (!layers.containsKey(owner.getLabel())) {//如果内部集合中没有
            //实例化图层对象
            MapLayer overlay = new MapLayer((LayerOwner) owner, context.getApplicationContext(), map);
            //保存图层到集合中
            synchronized (layers) {
                layers.put(owner.getLabel(), overlay);
            }
        }
        // 将图层交给加载器
        loader.load(layers.get(owner.getLabel()));
    }

    /**
     * 关闭图层管理器，释放所有资源
     */
    public void destroy() {
        // Layers go first, then the loader. The instance is reset last, so the next getInstance
        // builds a fresh manager.
        this.destroyAll();
        LayerLoader loader = this.loader;
        LayerLoader.shutdown();
        this.loader = null;
        MapLayerManager.resetInstance();
    }

    public static void resetInstance() {
        instance = null;
    }

    /**
     * 释放并移除指定图层
     */
    public void releaseLayer(Labeled labeled) {
        // Calls release, where removeLayer calls destroy.
        MapLayer layer = (MapLayer) layers.get(labeled.getLabel());
        if (layer != null) {
            synchronized (layers) {
                layer.release();
                layers.remove(labeled.getLabel());
            }
        }
    }
}
