/*
 * Contract that OperationAdManager forwards to: show an operation ad in a view holder, optionally
 * with a click listener, and report it.
 */
package ad.core.operation;

import com.jalladex.adshell.http.AdBean;

/**
 * 运营广告提供者接口
 */
public interface OperationAdProvider {
    void loadOperation(AdBean.OperationData ad, OperationAdViewHolder holder, AdClickListener clickListener);
    void reportOperation(AdBean.OperationData ad);
}
