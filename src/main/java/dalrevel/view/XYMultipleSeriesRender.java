/*
 * Mutable, serializable settings shared by the chart code: pixel origin and axis lengths, tick
 * scales, the x range as date-time strings, the y range and tick count, padding flags and cached
 * average maps. TimeChart's axis drawers read the origin and lengths. yMarkValue reads xMax,
 * stores its map through setAverageMap, and hands that map back unchanged while either padding
 * flag is set. Accessors only get and set, with no checks.
 */
package dalrevel.view;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRender implements Serializable{
    /**
     * The default origin is 20 px from the left and 260 px down. With YLength 240 the y axis spans
     * canvas y 20 to 260, since y grows downward.
     */
    private int XPoint = 20 ;
    private int YPoint = 260;
    private int XScale = 35;
    private int YScale = 60;

    /**
     * Axis lengths are in pixels; with the defaults the x axis ends at x = 260.
     */
    private int XLength = 240;
    private int YLength = 240;

    private int lineSize = 12;

    private String xMin;
    /**
     * Must be yyyy-MM-dd HH:mm text, since yMarkValue parses it with TimeChart.parseDate and uses
     * it as the newest label.
     */
    private String xMax;
    private int yMin;
    private int yMax;
    private int yPointNum = 10;
    public String yTitle;
    private int xPad = 0;

    /**
     * Holds the last map built by yMarkValue, which that method returns instead of recomputing
     * while isXPadding or isYPadding is true.
     */
    private Map<String, String> averageMap;

    private boolean isXPadding = false;
    private boolean isYPadding = false;

    private int mRatio = 1;

    private List<Map<String, String>> averageMaps;

    public List<Map<String, String>> getAverageMaps() {
        return averageMaps;
    }

    public void setAverageMaps(List<Map<String, String>> averageMaps) {
        this.averageMaps = averageMaps;
    }

    public int getmRatio() {
        return mRatio;
    }

    public void setmRatio(int mRatio) {
        this.mRatio = mRatio;
    }

    public Map<String, String> getAverageMap() {
        return averageMap;
    }

    public void setAverageMap(Map<String, String> averageMap) {
        this.averageMap = averageMap;
    }

    public boolean isXPadding() {
        return isXPadding;
    }

    public void setXPadding(boolean XPadding) {
        isXPadding = XPadding;
    }

    public boolean isYPadding() {
        return isYPadding;
    }

    public void setYPadding(boolean YPadding) {
        isYPadding = YPadding;
    }

    public int getxPad() {
        return xPad;
    }

    public void setxPad(int xPad) {
        this.xPad = xPad;
    }

    public int getyPointNum() {
        return yPointNum;
    }

    public void setyPointNum(int yPointNum) {
        this.yPointNum = yPointNum;
    }

    public int getyMin() {
        return yMin;
    }

    public void setyMin(int yMin) {
        this.yMin = yMin;
    }

    public int getyMax() {
        return yMax;
    }

    public void setyMax(int yMax) {
        this.yMax = yMax;
    }

    public String getyTitle() {
        return yTitle;
    }

    public void setyTitle(String yTitle) {
        this.yTitle = yTitle;
    }

    public int getXScale() {
        return XScale;
    }

    public void setXScale(int XScale) {
        this.XScale = XScale;
    }

    public int getYScale() {
        return YScale;
    }

    public void setYScale(int YScale) {
        this.YScale = YScale;
    }

    public int getXPoint() {
        return XPoint;
    }

    public void setXPoint(int XPoint) {
        this.XPoint = XPoint;
    }

    public int getYPoint() {
        return YPoint;
    }

    public void setYPoint(int YPoint) {
        this.YPoint = YPoint;
    }

    public int getXLength() {
        return XLength;
    }

    public void setXLength(int XLength) {
        this.XLength = XLength;
    }

    public int getYLength() {
        return YLength;
    }

    public void setYLength(int YLength) {
        this.YLength = YLength;
    }

    public int getLineSize() {
        return lineSize;
    }

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }

    public String getxMin() {
        return xMin;
    }

    public void setxMin(String xMin) {
        this.xMin = xMin;
    }

    public String getxMax() {
        return xMax;
    }

    public void setxMax(String xMax) {
        this.xMax = xMax;
    }
}
