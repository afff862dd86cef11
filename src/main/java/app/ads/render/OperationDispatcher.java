/*
 * Routes operation ads between data and renderers. loadOperation walks the data's source list and
 * binds a renderer for the first source that is both listed in sources and known to
 * createRenderer. reportOperation acts on a click by type: h5 opens the /base/h5 route with url
 * and title, and download starts a DownloadTask. deeplink starts a VIEW intent from the
 * application context and falls back to the h5 route if that throws. Empty or unknown types do
 * nothing.
 */
package app.ads.render;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jalladex.adshell.http.AdBean;

import java.util.ArrayList;
import java.util.List;

import ad.core.operation.AdClickListener;
import ad.core.operation.OperationAdProvider;
import ad.core.operation.OperationAdViewHolder;
import base.AppContextHolder;
import app.common.net.download.DownloadTask;

/*
 * <p>Description: 运营位广告分发 </p>
 */
public class OperationDispatcher implements OperationAdProvider {
    /**
     * Supported sources, checked by isSupportedSource; each entry needs a matching case in
     * createRenderer to produce a renderer.
     */
    public List<String> sources;

    /**
     * Registers the two sources that createRenderer can turn into renderers.
     */
    public OperationDispatcher() {
        sources = new ArrayList<>();
        if (sources != null) {
            sources.add("operation");
            sources.add("xiaoman");
        }
    }

    @Override
    public void reportOperation(AdBean.OperationData operationData) {
        if (operationData == null) {
            return;
        }
        String type = operationData.getType();
        String url = operationData.getUrl();
        String title = operationData.getTitle();
        String deepLink = operationData.getDeeplink();
        // A missing type means there is no action to take, so the click is ignored.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "h5":
                // An empty url skips navigation, as it does for download below.
                if (!TextUtils.isEmpty(url)) {
                    ARouter.getInstance().build("/base/h5")
                            .withString("url", url)
                            .withString("title", title)
                            .navigation();
                }
                break;
            case "download":
                if (!TextUtils.isEmpty(url)) {
                    new DownloadTask().start(url);
                }
                break;
            // The intent is started from the application context rather than an activity, which
            // Android only allows with FLAG_ACTIVITY_NEW_TASK.
            case "deeplink":
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextHolder.getAppContext().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ARouter.getInstance().build("/base/h5")
                            .withString("url", url)
                            .withString("title", title)
                            .navigation();
                }
                break;
            // Types other than h5, download and deeplink are ignored.
            default:
                break;
        }
    }

    @Override
    public void loadOperation(AdBean.OperationData operationData, OperationAdViewHolder viewHolder, AdClickListener clickListener) {
        if (operationData == null) {
            return;
        }

        List<String> sourceList = operationData.getOperationSource();
        if (sourceList != null) {
            // List order decides the renderer: for example ["x", "xiaoman", "operation"] skips x
            // and binds XiaoManOperationRenderer. Only one renderer is ever bound, and nothing
            // happens when no source matches.
            for (String source : sourceList) {
                if (isSupportedSource(source)) {
                    OperationRenderer renderer = createRenderer(source);
                    renderer.bind(operationData, viewHolder, clickListener);
                    break;
                }
            }
        }
    }

    /**
     * 按来源创建对应的渲染器
     *
     * @param viewType 运营位来源
     * @return OperationRenderer
     */
    public final OperationRenderer createRenderer(String viewType) {
        // Null and unrecognised types both yield null; loadOperation only calls this for sources
        // that isSupportedSource accepted.
        if (viewType == null) {
            return null;
        }
        OperationRenderer renderer = null;
        switch (viewType) {
            case "operation":
                renderer = new ImageOperationRenderer();
                break;
            case "xiaoman":
                renderer = new XiaoManOperationRenderer();
                break;
            default:
                break;
        }
        return renderer;
    }

    public final boolean isSupportedSource(String source) {
        // A null source, or a null sources list, counts as unsupported.
        if (source != null && sources != null) {
            return sources.contains(source);
        }
        return false;
    }

}
