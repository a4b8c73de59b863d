/*
 * Draws bar charts on a panel with a B4A canvas. A caller initializes a _bardata and a _graph,
 * then fills them through _addbarcolor, _addbarpoint and the _graph fields. It then calls
 * _drawbarschart, which paints the texts, axes and Y labels and centres each point's bars in an
 * equal slot. That method converts every value to a pixel row through _ypos and finally
 * invalidates the panel so it redraws.
 */
package RenroMex.com;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.ArrayList;

/**
 * Code module that draws bar charts on a panel: a bar per colour for each point, side by side or
 * stacked, scaled between the graph's YStart and YEnd.
 */
public class charts {
public anywheresoftware.b4a.keywords.Common __c = null;

/** The bars of one chart: the panel they are drawn on, their colours and their points. */
public static class _bardata {
	public boolean IsInitialized;
	public PanelWrapper Target;
	public int BarsWidth;
	public boolean Stacked;
	public ArrayList<Integer> Colors;
	public ArrayList<_barpoint> Points;
	public void Initialize() {
		IsInitialized = true;
		Target = new PanelWrapper();
		BarsWidth = 0;
		Stacked = false;
		Colors = new ArrayList<Integer>();
		Points = new ArrayList<_barpoint>();
	}
}
/** One point of a bar chart: its label and a value for each bar colour. */
public static class _barpoint {
	public String X;
	public float[] YValues;
}
/** The frame of a chart: title, axis names, the Y range and its label interval, the axis colour. */
public static class _graph {
	public boolean IsInitialized;
	public String Title;
	public String XAxis;
	public String YAxis;
	public float YStart;
	public float YEnd;
	public float YInterval;
	public int AxisColor;
	public void Initialize() {
		IsInitialized = true;
		Title = "";
		XAxis = "";
		YAxis = "";
		YStart = 0.0F;
		YEnd = 0.0F;
		YInterval = 0.0F;
		AxisColor = 0;
	}
}
public static String  _process_globals() throws Exception{
	return "";
}
public static String  _addbarcolor(BA _ba,_bardata _bd,int _color) throws Exception{
	_bd.Colors.add(_color);
	return "";
}
public static String  _addbarpoint(BA _ba,_bardata _bd,String _x,float[] _yvalues) throws Exception{
	_barpoint _bp = new _barpoint();
	_bp.X = _x;
	// The caller's array is stored, not a copy, so later changes to it show in the next draw.
	_bp.YValues = _yvalues;
	_bd.Points.add(_bp);
	return "";
}
/**
 * Draws the chart on _bd.Target: the background, the title, the axes with their names, the Y labels
 * from YStart to YEnd every YInterval, and for each point its bars over its label. Values are
 * clipped to the Y range.
 */
public static String  _drawbarschart(BA _ba,_graph _g,_bardata _bd,int _backcolor) throws Exception{
	CanvasWrapper _cvs = new CanvasWrapper();
	_cvs.Initialize(_bd.Target.getObject());
	int _width = _bd.Target.getWidth();
	int _height = _bd.Target.getHeight();
	// the plot area, inside room for the title, the Y labels and the X labels
	int _left = Common.DipToCurrent(40);
	int _right = _width - Common.DipToCurrent(10);
	int _top = Common.DipToCurrent(24);
	int _bottom = _height - Common.DipToCurrent(28);
	// A range of zero or less skips the labels and the bars, leaving the background, texts and
	// axes, and keeps _ypos from dividing by zero.
	float _range = _g.YEnd - _g.YStart;
	_cvs.DrawColor(_backcolor);
	_cvs.DrawText(_g.Title, _width / 2.0F, Common.DipToCurrent(12), Typeface.DEFAULT_BOLD, 11, _g.AxisColor,
			Paint.Align.CENTER);
	_cvs.DrawText(_g.YAxis, Common.DipToCurrent(2), Common.DipToCurrent(12), Typeface.DEFAULT, 9, _g.AxisColor,
			Paint.Align.LEFT);
	_cvs.DrawText(_g.XAxis, _right, _height - Common.DipToCurrent(2), Typeface.DEFAULT, 9, _g.AxisColor,
			Paint.Align.RIGHT);
	_cvs.DrawLine(_left, _top, _left, _bottom, _g.AxisColor, 2);
	_cvs.DrawLine(_left, _bottom, _right, _bottom, _g.AxisColor, 2);
	if (_g.YInterval > 0 && _range > 0) {
		// The extra YInterval / 1000 lets float rounding still reach YEnd: for 0 to 300 in steps
		// of 30, a last sum slightly over 300 is still under 300.03 and keeps its label.
		for (float _value = _g.YStart; _value <= _g.YEnd + _g.YInterval / 1000; _value += _g.YInterval) {
			int _y = _ypos(_g, _value, _top, _bottom);
			_cvs.DrawLine(_left - Common.DipToCurrent(3), _y, _left, _y, _g.AxisColor, 1);
			_cvs.DrawText(BA.NumberToString(Common.Round2(_value, 2)), _left - Common.DipToCurrent(5), _y + 3,
					Typeface.DEFAULT, 8, _g.AxisColor, Paint.Align.RIGHT);
		}
	}
	int _npoints = _bd.Points.size();
	if (_npoints > 0 && _range > 0) {
		// Equal slots: a plot from 40 to 310 px with 3 points gives 90 px slots centred at 85, 175
		// and 265.
		float _slot = (float) (_right - _left) / _npoints;
		for (int _p = 0; _p < _npoints; _p++) {
			_barpoint _bp = _bd.Points.get(_p);
			float _centre = _left + _slot * (_p + 0.5F);
			int _bars = _bd.Stacked ? 1 : _bp.YValues.length;
			// Side by side, 2 values with BarsWidth 10 at centre 85 start at 75 and cover 75-85
			// and 85-95; a stacked point is one BarsWidth wide.
			float _x = _centre - _bars * _bd.BarsWidth / 2.0F;
			float _sum = 0.0F;
			for (int _b = 0; _b < _bp.YValues.length; _b++) {
				float _from = _g.YStart;
				float _to = _bp.YValues[_b];
				// Stacked segments start from a running sum that begins at 0, not at YStart.
				if (_bd.Stacked) {
					_from = _sum;
					_sum += _bp.YValues[_b];
					_to = _sum;
				}
				Rect _r = new Rect((int) _x, _ypos(_g, _to, _top, _bottom), (int) _x + _bd.BarsWidth,
						_ypos(_g, _from, _top, _bottom));
				// Colours repeat by index, so index 2 with 2 colours uses colour 0; an empty
				// Colors makes the modulo divide by zero and throw.
				_cvs.DrawRect(_r, _bd.Colors.get(_b % _bd.Colors.size()), true, 0);
				if (!_bd.Stacked) {
					_x += _bd.BarsWidth;
				}
			}
			_cvs.DrawText(_bp.X, _centre, _bottom + Common.DipToCurrent(12), Typeface.DEFAULT, 8, _g.AxisColor,
					Paint.Align.CENTER);
		}
	}
	_bd.Target.Invalidate();
	return "";
}
/** The height of a value in a plot area from _top (YEnd) to _bottom (YStart), clipped to the range. */
private static int  _ypos(_graph _g,float _value,int _top,int _bottom) {
	float _clipped = Math.max(_g.YStart, Math.min(_g.YEnd, _value));
	// Linear with clipping: with top 24, bottom 442 and Y from 0 to 400, a value of 200 lands at
	// 442 - 0.5 × 418 = 233, and 500 is clipped to 400 and lands at 24.
	return (int) (_bottom - (_clipped - _g.YStart) / (_g.YEnd - _g.YStart) * (_bottom - _top));
}
}
