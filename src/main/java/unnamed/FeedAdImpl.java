/*
 * Adapts a fetched ad plan to a bindable feed ad. Getters expose the plan's material texts and
 * images, and bindView makes a view open the plan's launch route on click, first registering
 * downloadable apps for install follow-up.
 */
package unnamed;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;
import com.obraren.sceneadsdk.adcore.installReminder.InstallReminderManager;
import com.obraren.sceneadsdk.adcore.installReminder.data.InstallAppData;

/**
 * 信息流广告
 */
public class FeedAdImpl implements AdViewBinder {

    private AdPlanDto plan;

    private final MaterialDto material;

    public FeedAdImpl(AdPlanDto plan) {
        this.plan = plan;
        // Material is read once here; when it is null, every material getter returns null.
        material = plan.getMaterialDto();
    }

    @Override
    public String getButtonText() {
        return material != null ? material.getButton() : null;
    }

    @Override
    public String getIconUrl() {
        return material != null ? material.getIcons() : null;
    }

    @Override
    public String getDescription() {
        return material != null ? material.getDetail() : null;
    }

    @Override
    public String getImageUrl() {
        return material != null ? material.getImage() : null;
    }

    @Override
    public String getLabel() {
        return material != null ? material.getLabel() : null;
    }

    @Override
    public boolean isDownloadable() {
        return plan.isDownload();
    }
    
    @Override
    public void bindView(View view, AdViewCallback callback) {
        // A null view returns early, so neither onShow nor any click handling happens.
        if (view == null) { return; }
        view.setOnClickListener(v -> {
            // Only downloadable plans with a package name are stored in the download manager under
            // that name and passed to the install reminder scan.
            if (plan.isDownload() && plan.getResourceDto().getPackageName() != null) {
                ZhikeDownloadManager.getInstance(view.getContext())
                    .putAdPlan(plan.getResourceDto().getPackageName(), plan);

                InstallAppData data = new InstallAppData();
                data.setPackageName(plan.getResourceDto().getPackageName());
                if (plan.getOriginAdInfo() != null) {
                    data.setAdType(plan.getOriginAdInfo().getAdType());
                    data.setAdSource(plan.getOriginAdInfo().getAdSource());
                    data.setAdResourceId(plan.getOriginAdInfo().getAd_source_id());
                    // Appending an empty string turns the placement into text.
                    data.setAdPlacement(plan.getOriginAdInfo().getAdPlacement() + "");
                }
                InstallReminderManager.getInstance().scan(data);
            }
            // Plans fetched through the plan manager always carry a resource and a launch route,
            // so this dereference holds for them.
            RouteLauncher.launch(view.getContext(), plan.getResourceDto().getLaunch());
            if (callback != null) {
                callback.onClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // onShow fires as soon as the view is bound, before any click.
        if (callback != null) {
            callback.onShow();
        }
    }

}
