/*
 * Builds a screen in code on one RelativeLayout and keeps, beside it, a list of ViewAttr records
 * with the position and size of views added through the five-argument addView. Ids come from
 * ViewIDGenerator when a view is added and are released to it on removal; the id is the key that
 * links a view to its record. The x, y, width and height getters and setters read or write the
 * record and the view together, so they need a view that has a record. getScrollView wraps the
 * layout once for use as screen content.
 */
package cn.edu.vellelor.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import cn.edu.vellelor.utils.domain.ViewAttr;
import cn.edu.vellelor.utils.service.ViewIDGenerator;
import cn.edu.vellelor.utils.system.CommonValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 控件的增删改查
 */
public class ViewUtils {

    /**
     * Root container that every added view goes into; it is replaced by initLayout and
     * setRelativeLayout.
     */
    private RelativeLayout relativeLayout;

    /**
     * Built lazily by getScrollView and then kept, so it keeps wrapping whichever layout existed
     * at that first call.
     */
    private ScrollView scrollView;

    /**
     * Only views added through addView(View, float, float, int, int) get an entry; other views
     * have none, and getViewAttr returns null for them.
     */
    private List<ViewAttr> viewAttrs;//单独用一个列表来保存view的位置、大小信息

    private Context context;


    public ViewUtils(Context context) {
        this.context = context;
        initLayout(context);
    }


    /**
     * 初始化布局
     *
     * @param context
     */
    public void initLayout(Context context) {
        // Calling this again discards all records and the old layout, but not a ScrollView already
        // built around it.
        viewAttrs = new ArrayList<>();
        relativeLayout = new RelativeLayout(context);
        relativeLayout.setId(ViewIDGenerator.nextID());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);//设置布局大小信息
    }


    /**
     * 在布局上增加一个view
     *
     * @param view
     */
    public void addView(View view) {
        // No id and no record are assigned here, so the size and position accessors cannot be used
        // on such views.
        relativeLayout.addView(view);
    }


    /***
     * 在布局上增加一个自定义位置、大小信息的view
     * @param view
     * @param vX
     * @param vY
     * @param vWidth
     * @param vHeight
     */
    public void addView(View view, float vX, float vY, int vWidth, int vHeight) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(vWidth, vHeight);
        view.setX(vX);
        view.setY(vY);
        view.setLayoutParams(layoutParams);
        // The id must be set before the record is created, since the record stores view.getId().
        view.setId(ViewIDGenerator.nextID());
        relativeLayout.addView(view);
        viewAttrs.add(new ViewAttr(view.getId(), vX, vY, vWidth, vHeight));//保存view的信息
    }


    /**
     * 添加view并且居中放置
     *
     * @param view
     */
    public void addViewToScreenCenter(View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view gets an id but no record; it is placed by the CENTER_IN_PARENT rule rather than
        // by x and y.
        view.setId(ViewIDGenerator.nextID());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(layoutParams);
        relativeLayout.addView(view);
    }


    /**
     * 删除一个view
     *
     * @param view
     */
    public void removeView(View view) {
        relativeLayout.removeView(view);
        // Releases the id in the generator; the record is then dropped below.
        ViewIDGenerator.removeID(view.getId());
        for (ViewAttr viewAttr : viewAttrs) {
            if (viewAttr.getvID() == view.getId()) {
                // The loop stops right after removing, which keeps the for-each iterator from
                // running over the modified list.
                viewAttrs.remove(viewAttr);
                break;
            }
        }
    }


    /**
     * 根据viewid获得view
     *
     * @param vId
     * @return
     */
    public View getView(int vId) {
        return relativeLayout.findViewById(vId);
    }


    /**
     * 由view的id获得viewAttr
     *
     * @param vID
     * @return
     */
    public ViewAttr getViewAttr(int vID) {
        // Linear search: the first record with a matching id wins, and null is returned if none
        // matches.
        for (ViewAttr viewAttr : viewAttrs) {
            if (vID == viewAttr.getvID()) {
                return viewAttr;
            }
        }
        return null;
    }

    /**
     * 获得RelativeLayout
     *
     * @return
     */
    public RelativeLayout getRelativeLayout() {
        return relativeLayout;
    }

    //重新设置relativeLayout
    public void setRelativeLayout(RelativeLayout relativeLayout) {
        // Only the field is swapped: records are kept, and a ScrollView that is already built
        // still holds the old layout.
        this.relativeLayout = relativeLayout;
    }


    /**
     * 获得构建好的带有scrollview的relativeLayout
     *
     * @return
     */
    public ScrollView getScrollView() {
        if (scrollView == null) {
            scrollView = new ScrollView(context);
            scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            scrollView.addView(relativeLayout);
        }
        return scrollView;
    }


    /***
     * 设置控件为屏幕居中
     * @param view
     */
    public void setScreenCenter(View view) {
        // Requires a record for the view. Position comes from the stored width and height, not the
        // measured view; e.g. screen width 1080 and stored width 300 give x = 390.
        float viewX = (DeviceInfoUtils.getScreenWidth(context) - getViewWidth(view)) / 2;
        float viewY = (DeviceInfoUtils.getScreenHeight(context) - getViewHeight(view)) / 2;
        view.setX(viewX);
        view.setY(viewY);
        getViewAttr(view.getId()).setvX(viewX);
        getViewAttr(view.getId()).setvY(viewY);
    }


    /**
     * 设置View的位置
     *
     * @param view
     * @param position
     */
    public void setViewPosition(View view, int position) {
        //添加到指定位置
        //0 top_left 1 top_center 2 top_right 3 center_left 4 center 5 center_right
        //6 bottom_left 7 bottom_center 8 bottom_right

        RelativeLayout.LayoutParams viewLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Rules are added to the view's existing ones and nothing is cleared, so a second call
        // combines both placements; values outside 0 to 8 change nothing. The cast needs
        // RelativeLayout.LayoutParams on the view.
        switch (position) {
            case 0:
                // Case 0 only aligns left; the top position comes from RelativeLayout's default
                // placement.
                viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case 1:
                viewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 2:
                viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case 3:
                viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                viewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case 4:
                viewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                break;
            case 5:
                viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                viewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case 6:
                viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                break;
            case 7:
                viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                viewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 8:
                viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                viewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
        }
    }

    /**
     * 获得view的大小、位置信息
     *
     * @param view
     * @return
     */
    public int getViewWidth(View view) {
        // Reads the stored record, so it reflects the last value set through this class, not the
        // measured size.
        return getViewAttr(view.getId()).getvWidth();
    }

    public int getViewHeight(View view) {
        return getViewAttr(view.getId()).getvHeight();
    }

    public float getViewX(View view) {
        return getViewAttr(view.getId()).getvX();
    }

    public float getViewY(View view) {
        return getViewAttr(view.getId()).getvY();
    }

    //设置viewX,Y,Width,Height
    public void setViewX(View view, float x) {
        // The record and the view are updated together so getViewX stays in step with the drawn
        // position.
        getViewAttr(view.getId()).setvX(x);
        view.setX(x);
    }

    public void setViewY(View view, float y) {
        getViewAttr(view.getId()).setvY(y);
        view.setY(y);
    }

    public void setViewWidth(View view, int vWidth) {
        getViewAttr(view.getId()).setvWidth(vWidth);
        // Writes the width into the existing layout params object rather than setting new params.
        view.getLayoutParams().width = vWidth;
    }

    public void setViewHeight(View view, int vHeight) {
        getViewAttr(view.getId()).setvHeight(vHeight);
        view.getLayoutParams().height = vHeight;
    }


    /**
     * @param barHeight  actionBar的高度
     * @param backColor
     */
    public void setCustomActionBar(int barHeight, int backColor) {

        // A plain colored view at the top-left, spanning the full width and barHeight pixels tall.
        View actionbarView = new View(context);
        actionbarView.setX(0);
        actionbarView.setY(0);

        actionbarView.setBackgroundColor(backColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight);
        actionbarView.setLayoutParams(layoutParams);
        // Added through the one-argument addView, so it gets no id and no record.
        addView(actionbarView);
    }

    /**
     * dp向pixels转换
     *
     * @param dpValue
     * @return
     */
    public int getPixelFromDp(float dpValue) {
        // Same truncating conversion as SizeUtils.dp2px: 7 dp at density 1.5 gives 10.
        return (int) (dpValue * CommonValues.denstity);
    }

    /**
     * 根据dp值来设置view的宽、高
     */
    public void setViewDpWidth(View view, int vWidth) {
        // Example: 100 dp at density 2 stores 200 px in both the record and the layout params.
        getViewAttr(view.getId()).setvWidth(getPixelFromDp(vWidth));
        view.getLayoutParams().width = getPixelFromDp(vWidth);
    }

    public void setViewDpHeight(View view, int vHeight) {
        getViewAttr(view.getId()).setvHeight(getPixelFromDp(vHeight));
        view.getLayoutParams().height = getPixelFromDp(vHeight);
    }


    /**
     * 根据屏幕的大小，定义view的高宽
     *
     * @param view
     * @param scale     缩放的大小
     * @param scaleType 0为基于width，其他为基于height
     */
    public void setViewScaleWidth(View view, float scale, int scaleType) {
        // scaleType 0 scales from the screen width and any other value from the screen height;
        // e.g. scale 0.5 with width 1080 gives 540.
        if (scaleType == 0) {
            getViewAttr(view.getId()).setvWidth((int) (scale * CommonValues.screenPixWidth));
            view.getLayoutParams().width = (int) (scale * CommonValues.screenPixWidth);
        } else {
            getViewAttr(view.getId()).setvWidth((int) (scale * CommonValues.screenPixHeight));
            view.getLayoutParams().width = (int) (scale * CommonValues.screenPixHeight);
        }
    }

    public void setViewScaleHeight(View view, float scale, int scaleType) {
        // Uses the same choice as setViewScaleWidth, so when scaleType is 0 a height is a fraction
        // of the screen width.
        if (scaleType == 0) {
            getViewAttr(view.getId()).setvHeight((int) (scale * CommonValues.screenPixWidth));
            view.getLayoutParams().height = (int) (scale * CommonValues.screenPixWidth);
        } else {
            getViewAttr(view.getId()).setvHeight((int) (scale * CommonValues.screenPixHeight));
            view.getLayoutParams().height = (int) (scale * CommonValues.screenPixHeight);
        }
    }



}
