/*
 * Holds polyline style values that the constructor copies in parameter order, and the fields stay
 * public and mutable, with no range checks.
 */
package com.MideVo.CCAMap;

public class CCPolylineOptions {	
	public  int color;
	public  boolean isUseGradient;
	public  boolean geodesic;
	public  boolean isDottedLine;
	public  int transparency;
	public  float width;
	public  float zIndex;
	
	public 	CCPolylineOptions(int colorin,boolean isUseGradientin,boolean geodesicin,boolean isDottedLinein,int transparencyin,float widthin,float zIndexin)
	{
		color = colorin;
		isUseGradient = isUseGradientin;
		geodesic = geodesicin;
		isDottedLine = isDottedLinein;
		transparency = transparencyin;
		width = widthin;
		zIndex = zIndexin;		
	}
	
}
