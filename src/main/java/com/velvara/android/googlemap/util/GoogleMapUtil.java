/*
 * Converts between the Google Maps LatLng and the shared LatLng2 type, and lays out Android views
 * for map overlays. positionView places a view that is already attached over a screen point, and
 * viewToDescriptor renders a detached view into a marker bitmap. Both view helpers measure the
 * view themselves first.
 */
package com.velvara.android.googlemap.util;

import map.model.LatLng2;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

public class GoogleMapUtil {
	public static LatLng2 toCoordinate(LatLng latlng) {
		if (latlng == null){
			return null;
		}
		// The third argument tags the point with coordinate type 3, which
		// CoordTransform.convertForMapType handles as Google coordinates.
		return new LatLng2(latlng.latitude,latlng.longitude,3);
	}
	
	public static LatLng toLatLng(LatLng2 coordinate) {
		if (coordinate == null){
			return null;
		}
		return new LatLng(coordinate.latitude,coordinate.longitude);
	}

	public static void positionView(View infowindowContent, Point positon,
			int offY) {
		if (infowindowContent == null)
			return;
		// 测量 View 尺寸
		infowindowContent.measure(0, 0);

		int h = infowindowContent.getMeasuredHeight();
		int w = infowindowContent.getMeasuredWidth();

		// 根据内容视图尺寸调整位置
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) infowindowContent
				.getLayoutParams();
		// Centres the view on the point and puts its bottom edge offY pixels below it. For
		// example, point (200, 500) with w 120, h 80 and offY 10 gives left 140 and top 430. The
		// view's params must be RelativeLayout.LayoutParams.
		layoutParams.leftMargin = positon.x - w / 2;
		layoutParams.topMargin = positon.y - h + offY;
		infowindowContent.setLayoutParams(layoutParams);
		infowindowContent.setVisibility(View.VISIBLE);
	}

	public static BitmapDescriptor viewToDescriptor(View infowindowContent) {
		if (infowindowContent == null) {
            return null;
        }

		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        infowindowContent.measure(widthMeasureSpec, heightMeasureSpec);

        infowindowContent.layout(0, 0, infowindowContent.getMeasuredWidth(), infowindowContent.getMeasuredHeight());
		infowindowContent.buildDrawingCache();
		Bitmap convertedBitmap = infowindowContent.getDrawingCache();
		// The cache is copied before it is recycled below, so the descriptor does not get the
		// recycled bitmap; a null cache passes null to fromBitmap.
		BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(convertedBitmap == null ? null
				: convertedBitmap.copy(Bitmap.Config.ARGB_8888, false));

		if (convertedBitmap != null) {
			convertedBitmap.recycle();
		}
		infowindowContent.destroyDrawingCache();
        return des;
	}
}
