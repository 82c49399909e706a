/*
 * Records where a view sits and how big it is, under the id it was given. The id is fixed at
 * construction and has no setter, while position and size can change; ViewUtilsTest expects these
 * values to stay in step with the view's own x, y and layout size.
 */
package cn.edu.vellelor.utils.domain;

/**
 * view的位置、大小信息
 */
public class ViewAttr {

    private int vID;

    private float vX;

    private float vY;

    private int vWidth;

    private int vHeight;

    public ViewAttr(int vID, float vX, float vY, int vWidth, int vHeight) {
        this.vID = vID;
        this.vX = vX;
        this.vY = vY;
        this.vWidth = vWidth;
        this.vHeight = vHeight;
    }

    public int getvID() {
        return vID;
    }

    public float getvX() {
        return vX;
    }

    public void setvX(float vX) {
        this.vX = vX;
    }

    public float getvY() {
        return vY;
    }

    public void setvY(float vY) {
        this.vY = vY;
    }

    public int getvWidth() {
        return vWidth;
    }

    public void setvWidth(int vWidth) {
        this.vWidth = vWidth;
    }

    public int getvHeight() {
        return vHeight;
    }

    public void setvHeight(int vHeight) {
        this.vHeight = vHeight;
    }
}
