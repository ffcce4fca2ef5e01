/*
 * Draws a reinforced concrete beam on one canvas and turns touches into scrolling and navigation.
 * onDraw first scales the cross-section to the view. It then draws the cross-section with its
 * compression zone, stirrup and bars, and below it a side view with stirrups at a computed
 * spacing, load arrows and check labels. onDraw stores scale, drawHeight and sectionY in fields,
 * and drawDimensionLine and onTouch read them, so beam must be assigned before the first draw.
 * onTouch scrolls the drawing by shifting topMargin. On release it stores the double fields of the
 * view and the beam objects through PrefsHelper, and a tap without a drag opens another activity
 * chosen by where the touch landed.
 */
package nl.renvara.concrete;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.util.Random;

public class DesignView  extends View implements OnTouchListener {
	DecimalFormat integerFormat = new DecimalFormat("0");
	DecimalFormat decimalFormat = new DecimalFormat("0.00");
	/**
	 * Read once when the view is built; it multiplies the text sizes and the fixed offsets in
	 * onDraw so spacing grows with screen density.
	 */
	float density=getResources().getDisplayMetrics().density;
	/**
	 * Both stay null until the first onDraw assigns them.
	 */
	Integer drawHeight,drawWidth; // Scaled drawing dimensions to fit screen
	/**
	 * topMargin is the only one moved by dragging; sectionY is recomputed from topMargin on every
	 * draw.
	 */
	double scale,topMargin=30,sectionY=topMargin,leftMargin=10,rightMargin=10; // Margins in pixels
	BeamSection beam;
	/**
	 * Becomes true once a move passes the 4 px threshold and stays true until the next
	 * ACTION_DOWN, so a drag that ends is never read as a tap.
	 */
	private Boolean dragged=false;
	double lastX,lastY; // Last touch coordinates
	private int accentColor=Color.rgb(244, 67, 54);	
		

	public DesignView(Context context) {
		super(context);
		setOnTouchListener(this);
	
	}
	
	/**
	 * Renders the view into an ARGB bitmap the size of the view and writes it as a PNG to a fixed
	 * path on external storage, replacing any earlier file. Nothing is written if the storage root
	 * is not writable, and any exception is caught without a report, so the caller gets no sign of
	 * failure.
	 */
	public void saveScreenshot(){
		Bitmap returnedBitmap = Bitmap.createBitmap(getWidth(), getHeight(),Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		this.draw(canvas);
		if(Environment.getExternalStorageDirectory().canWrite()){
				try{
                    String filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RenvaRa/ConcreteDesign/";
                    File file = new File(filename);
                    // Creates the folder chain first; without it the FileOutputStream would fail
                    // on a fresh device.
                    file.mkdirs();
                    filename = Environment.getExternalStorageDirectory().getAbsolutePath() + "/RenvaRa/ConcreteDesign/screenshot.png";
                    try (FileOutputStream out = new FileOutputStream(filename, false)) {
					if(out != null){
					// PNG is lossless, so the quality argument of 100 has no effect.
					returnedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out); 
					out.flush();
						}
                    }
					}
					catch(Exception e){
				}
			}

	}

	
	/**
	 * Draws a horizontal measuring line with end ticks and slanted arrow marks. Its label converts
	 * the pixel width back to section units through the current scale. Called only from onDraw
	 * after scale is set.
	 */
	void drawDimensionLine(Canvas canvas, double y, double xFrom, double width){
		Paint paint = new Paint();
		paint.setTextSize(10*density);
		paint.setAntiAlias(true);
		paint.setColor(Color.GRAY);
		canvas.drawLine((float) xFrom, (float) y, (float) (xFrom+width), (float) y, paint); // Main line
		canvas.drawLine((float) xFrom, (float) (y-5), (float) xFrom, (float) (y+5), paint); // Left margin
		canvas.drawLine((float) (xFrom+3), (float) (y-5), (float) (xFrom-3), (float) (y+5), paint); // Left arrow
		canvas.drawLine((float) (xFrom+width), (float) (y-5), (float) (xFrom+width), (float) (y+5), paint); // Right margin
		canvas.drawLine((float) (xFrom+width+3), (float) (y-5), (float) (xFrom+width-3), (float) (y+5), paint); // Right arrow
		paint.setColor(Color.GRAY);
		// Pixels divided by scale give section units, and the unit factor converts them for
		// display; e.g. 150 px at scale 1.5 gives 100 before the factor.
		canvas.drawText(decimalFormat.format((width/scale)*PrefsHelper.units.dimensionFactor)+PrefsHelper.units.dimensionUnit, (float) (xFrom+width/2-20), (float) (y-3), paint); // Label
		
	}

	
	/**
	 * Redraws everything from beam on each call and recomputes the layout fields that touch
	 * handling reads afterwards.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Fill background
		canvas.drawColor(Color.WHITE);
		
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(10*density);


		 // Scale & margin
		double ratio=beam.width/beam.height;
		// Create drawing container
		if (ratio>1.5){ // Beam width > 1.5x height:
			// Wide sections fill the view width between the margins; e.g. ratio 3 on a 1080 px
			// view gives drawWidth 1060 and drawHeight round(1060/3)=353.
			drawWidth=(int) Math.round(getWidth()-leftMargin-rightMargin);
			drawHeight=(int) Math.round(drawWidth/ratio); 
		}
		else { // Beam width <= 1.5x height:
			// Deeper sections are instead fitted to half the view height, so the side view still
			// fits below them; the left and right margins are subtracted here as vertical padding.
			drawHeight=(int) Math.round(getHeight()/2f-leftMargin-rightMargin);
			drawWidth=(int) Math.round(drawHeight*ratio); 
		}
		// Pixels per section unit; every later beam dimension is multiplied by it.
		scale=drawWidth/beam.width;
				

		// Beam section background
		paint.setColor(Color.LTGRAY);
		paint.setStyle(Style.FILL);
		canvas.drawRect((float) leftMargin, (float) topMargin, (float) (leftMargin+ drawWidth), (float) (topMargin+drawHeight),paint);
		
		// Beam section outline
		paint.setColor(Color.DKGRAY);
		paint.setStrokeWidth(2);
		paint.setStyle(Style.STROKE);
		canvas.drawRect((float) leftMargin, (float) topMargin, (float) (leftMargin+ drawWidth), (float) (topMargin+drawHeight),paint);
		// Width 0 gives a hairline, so the following text is not drawn with the 2 px outline
		// stroke.
		paint.setStrokeWidth(0);
		
		 // Beam section label
		paint.setColor(Color.DKGRAY);
		canvas.drawText(
                decimalFormat.format(beam.width* PrefsHelper.units.dimensionFactor) +
                        "x" + decimalFormat.format(beam.height* PrefsHelper.units.dimensionFactor) +
                        PrefsHelper.units.areaUnit, (float) (leftMargin+drawWidth/3f), (float) (topMargin+drawHeight/2f), paint);
		
		// Beam width dimension line
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(1);
		drawDimensionLine(canvas, topMargin +drawHeight+20*density, leftMargin, drawWidth);
		 
		// Beam compression zone
		paint.setColor(Color.rgb(100, 100, 100));
		paint.setStyle(Style.FILL);
		// Dark band from the top face down to the neutral axis depth, marking the compressed
		// concrete.
		canvas.drawRect((float) leftMargin, (float) topMargin, (float) (leftMargin+ drawWidth), (float) (topMargin+beam.neutralAxisDepth()*scale),paint);

		// Draw neutral axis depth label
		if ((beam.neutralAxisDepth() /  beam.effectiveDepth() /(500/(500+beam.steel.designYieldStrength))<=1)){
			// The branch compares xu/d with the limit 500/(500+designYieldStrength); e.g. a yield
			// strength of 435 gives a limit of about 0.535, and a larger ratio switches the label
			// to red.
			paint.setColor(Color.WHITE);
			canvas.drawText(
                    "xu=" + decimalFormat.format(beam.neutralAxisDepth() * PrefsHelper.units.dimensionFactor) +
                            PrefsHelper.units.dimensionUnit, (float) (leftMargin + drawWidth / 3f), (float) (topMargin + 10 * density), paint);
		}
		else{ // xu>xu.max !
			paint.setColor(Color.RED);
			canvas.drawText(
                    "xu=" + decimalFormat.format(beam.neutralAxisDepth() * PrefsHelper.units.dimensionFactor) +
                            PrefsHelper.units.dimensionUnit +
                            " Too large!!", (float) (leftMargin + drawWidth / 3f), (float) (topMargin + 10 * density), paint);
		}
		
		 // Draw stirrup		
		paint.setColor(accentColor);
		paint.setStyle(Style.STROKE);
		// The stroke is centred on the path, so insetting the rectangle by cover plus half the
		// stirrup diameter puts the stroke's outer edge exactly at the cover line.
		paint.setStrokeWidth((float) (beam.stirrupDiameter*scale));
		canvas.drawRect(
				(float) (leftMargin + (beam.concreteCover + 0.5 *  beam.stirrupDiameter) * scale), 
				(float) (topMargin + (beam.concreteCover + 0.5 *  beam.stirrupDiameter) * scale), 
				(float) (leftMargin + drawWidth - (beam.concreteCover + 0.5 *  beam.stirrupDiameter) * scale), 
				(float) (topMargin  + drawHeight - (beam.concreteCover + 0.5 * beam.stirrupDiameter) * scale)
				,paint
					);
			
		 // Draw longitudinal bars		
		paint.setColor(accentColor);
		paint.setStyle(Style.FILL);
		// Each bar is drawn twice at the same x, once at depthToBarCentre and once at
		// barCentreOffset, giving two bar rows.
		for (Integer i=0;i<beam.barCount;i++){
			canvas.drawCircle((float) (leftMargin + (beam.barCentreDistance() + beam.barSpacing() * i) * scale), 
							     (float) (topMargin + beam.depthToBarCentre() * scale), (float) (0.5 * beam.barDiameter*scale),paint);
			canvas.drawCircle((float) (leftMargin + (beam.barCentreDistance() + beam.barSpacing() * i) * scale), 
					(float) (topMargin + beam.barCentreOffset()*scale), (float) (0.5 * beam.barDiameter*scale),paint);
		}		

		// Section drawing		
		sectionY=topMargin+drawHeight+70*density;
		// Side view: a strip across the left half of the view, 70 density units below the
		// cross-section and as tall as it.
		paint.setColor(Color.LTGRAY);
		paint.setStyle(Style.FILL);
		canvas.drawRect(0, (float) sectionY, getWidth()/2f, (float) (sectionY+drawHeight),paint);
		paint.setColor(Color.DKGRAY);
		paint.setStrokeWidth(2);
		paint.setStyle(Style.STROKE);
		canvas.drawRect(0, (float) sectionY, getWidth()/2f, (float) (sectionY+drawHeight),paint);
		
		
		// Stirrup spacing 
		double tauD=beam.shear*1000/(beam.width*beam.effectiveDepth());
		// tauD is the shear stress on width times effective depth, and tau1 adds 0.15 times the
		// axial stress to 0.4 times the design tensile strength.
		double tau1=(0.4f * beam.concrete.designTensileStrength + 0.15f*beam.axialForce*1000/(beam.width*beam.height));
		double taum=(0.2f * beam.concrete.designStrength());
		double stirrupSpacing,stirrupSpacing1,stirrupSpacing2,stirrupSpacing3,Asw;

		
		// Stirrup area is needed only for the stress above tau1; Asw is that excess carried over
		// 0.9 d at the design yield strength.
		if (tauD>tau1){
			Asw=(tauD-tau1)*beam.width*beam.effectiveDepth()/(0.9f*beam.effectiveDepth()*beam.steel.designYieldStrength);
			// π/2·ds² equals two circle areas of diameter ds, divided by the required area per
			// length to give a spacing.
			stirrupSpacing1=(Math.PI/2*beam.stirrupDiameter*beam.stirrupDiameter)/Asw;

		}
		else{
			// With no shear steel needed the shear-based spacing is set large, so the min below
			// falls to the fixed limits.
			stirrupSpacing1=10000; // large 
			Asw=0;
		}
		stirrupSpacing2=2f/3*beam.height;
		stirrupSpacing3=300;
		// Final spacing is the least of the shear spacing, two thirds of the height and 300; e.g.
		// height 500 with no shear steel gives min(10000, 333.3, 300)=300.
		stirrupSpacing=Math.min(Math.min(stirrupSpacing1, stirrupSpacing2),stirrupSpacing3);
		
		// Longitudinal reinforcement	
		paint.setColor(accentColor);
		paint.setStyle(Style.FILL);
		
		// Two horizontal bars run from the left edge to one cover short of mid-width, at the
		// bar-centre depth from the top and from the bottom.
		canvas.drawRect(0, (float) (sectionY+beam.depthToBarCentre()*scale-beam.barDiameter*scale/2), (float) (getWidth()/2f-beam.concreteCover*scale), (float) (sectionY+beam.depthToBarCentre()*scale+beam.barDiameter*scale/2),paint);
		canvas.drawRect(0, (float) (sectionY+drawHeight-beam.depthToBarCentre()*scale-beam.barDiameter*scale/2), (float) (getWidth()/2f-beam.concreteCover*scale), (float) (sectionY+drawHeight-beam.depthToBarCentre()*scale+beam.barDiameter*scale/2),paint);

		 // Shear reinforcement	
		for (int i=0;i<=getWidth()/(scale*stirrupSpacing)+1;i++){
			// Stirrups are stepped leftward from the right end of the bars. The loop bound, view
			// width over pixel spacing plus one, makes enough of them to reach past the left edge.
			canvas.drawRect((float) (	(getWidth()/2f-beam.concreteCover*scale)-i*stirrupSpacing*scale-beam.stirrupDiameter*scale), (float) (sectionY+beam.concreteCover*scale), (float) (getWidth()/2f-beam.concreteCover*scale-i*stirrupSpacing*scale), (float) (sectionY+(beam.height-beam.concreteCover)*scale),paint);
		}

		// Stirrup spacing
		paint.setColor(Color.DKGRAY);
		paint.setStrokeWidth(1);
		// Measures the gap between the first stirrup and the one to its left, so the label shows
		// the spacing in display units.
		drawDimensionLine(canvas, sectionY +drawHeight+20*density, (getWidth()/2f-beam.concreteCover*scale)-stirrupSpacing*scale, stirrupSpacing * scale);		
		
		// The text sits 50, 65 and 80 density units below the side view, stacked so the lines do
		// not overlap.
		canvas.drawText( "Astirrups;min=" + decimalFormat.format(Asw * PrefsHelper.units.areaFactor) + PrefsHelper.units.areaUnit + "/"+ PrefsHelper.units.dimensionUnit, 5, (float) (sectionY + drawHeight + 50 * density), paint); // Stirrup area used
		canvas.drawText( "τd=" + decimalFormat.format(tauD * PrefsHelper.units.stressFactor) + PrefsHelper.units.stressUnit, 5, (float) (sectionY + drawHeight + 65 * density), paint);

		canvas.drawText( "τ1=" + decimalFormat.format(tau1 * PrefsHelper.units.stressFactor) + PrefsHelper.units.stressUnit, 5, (float) (sectionY +  drawHeight + 80 * density), paint);

		 // Draw load arrows

		 paint.setColor(Color.rgb(32, 178, 170));
		 paint.setStrokeWidth(6*density);
		 paint.setStyle(Style.STROKE);

		// Downward shear arrow: a vertical line with two short strokes meeting at its lower end.
		canvas.drawLine(getWidth()/2f+40*density, (float) sectionY, getWidth()/2f+40*density, (float) (sectionY+drawHeight),paint);
		canvas.drawLine(getWidth()/2f+40*density, (float) (sectionY+drawHeight), getWidth()/2f+30*density, (float) (sectionY+drawHeight-20*density),paint);
		canvas.drawLine(getWidth()/2f+40*density, (float) (sectionY+drawHeight), getWidth()/2f+50*density, (float) (sectionY+drawHeight-20*density),paint);

		 // Half circle from -90 to 90 degrees on the right side, with the two lines below forming
		 // its arrowhead to show the moment.
		 canvas.drawArc(new RectF((float) (leftMargin+getWidth()/2f + 20*density), (float) (sectionY + 10 * density), getWidth() - 50*density, (float) (sectionY + drawHeight)),-90, 180, false, paint);

		   // Moment
		  	canvas.drawLine((float) (leftMargin+(getWidth()-30*density)/2*1.5f), (float) (sectionY + 10 * density),(getWidth()-30*density)/2*1.5f + 20*density, (float) (sectionY + 0 * density) , paint);
		  	canvas.drawLine((float) (leftMargin+(getWidth()-30*density)/2*1.5f), (float) (sectionY + 10 * density),(getWidth()-30*density)/2*1.5f + 20*density, (float) (sectionY+ 20 * density) , paint);
		  
		  // Force labels
		   paint.setStrokeWidth(0);
		   paint.setColor(Color.DKGRAY);
		   canvas.drawText("Md="+decimalFormat.format(beam.moment* PrefsHelper.units.momentFactor)+PrefsHelper.units.momentUnit, getWidth()/2f+50*density, (float) (sectionY+drawHeight/3f), paint);
		   canvas.drawText("Vd="+decimalFormat.format(beam.shear* PrefsHelper.units.forceFactor)+PrefsHelper.units.forceUnit, getWidth()/2f+50*density, (float) (sectionY+drawHeight/2f), paint);

		  // Check longitudinal reinforcement
		  		double checkRatioSteel= beam.requiredSteelArea()/beam.providedSteelArea();
		  		// Red is the default and changes to gray only when required over provided area is
		  		// below 1, so a ratio of exactly 1 still shows red.
		  		paint.setColor(Color.RED);
		  		if (checkRatioSteel<1) paint.setColor(Color.DKGRAY);
		  		canvas.drawText("As;min/As = "+decimalFormat.format(beam.requiredSteelArea()* PrefsHelper.units.areaFactor)
                        +PrefsHelper.units.areaUnit+" / "+decimalFormat.format(beam.providedSteelArea()* PrefsHelper.units.areaFactor)
                        +PrefsHelper.units.areaUnit+"=> u.c.="+decimalFormat.format(checkRatioSteel), (float) leftMargin, (float) (topMargin+drawHeight+40*density), paint);

		  // Check cracking
		  		double spacing=beam.innerWidth()/(beam.barCount-1.0);
		  		// Both limits come from requiredBarCount; e.g. a count of 5 gives a maximum
		  		// diameter of 500 and a maximum spacing of 100·(100−1.3)=9870.
		  		double maxBarDiameter=2500.0/beam.requiredBarCount();
		  		double maxBarSpacing=100*(500.0/beam.requiredBarCount()-1.3f);
		  		// The smaller of the two ratios is used, so the warning appears only when both
		  		// diameter and spacing exceed their limits.
		  		double crackRatio=Math.min(beam.barDiameter/maxBarDiameter, spacing/maxBarSpacing);
			  	// The spacing above comes from barCount−1.0 in double arithmetic, so a single bar
			  	// gives an infinite spacing instead of an exception.
			  	if (crackRatio>1){
			  		paint.setColor(Color.RED);
			  		paint.setStrokeWidth(0);
			  		canvas.drawText("Concrete might crack! u.c.="+decimalFormat.format(crackRatio), (float) leftMargin, (float) (sectionY+drawHeight+20*density), paint);
			  		paint.setColor(Color.WHITE);
			  		paint.setStrokeWidth(0);
			// Draw crack forms
			  		Integer dy=1;
			  		int rand=5;
			  		// A new Random each draw makes the crack lines change on every redraw.
			  		Random rn=new Random();
			  		for (Integer i=0;i<beam.barCount;i++){
			               double startX=leftMargin+(beam.concreteCover+0.5*beam.barDiameter + i*spacing)*scale;
			               double startY=topMargin;
			               double prevX=startX;
			               double prevY=startY+drawHeight;
			               for (Integer j=0;j<Math.round(beam.concreteCover*scale);j+=dy){

			                  // Each crack climbs one pixel per step from the bottom face across
			                  // the scaled cover depth, with x jittered by up to 5 px to the right
			                  // of the bar's start.
			                  double  x=startX+rand*rn.nextDouble();
			                  double  y=topMargin+drawHeight-j;
			                  canvas.drawLine((float) prevX, (float) prevY, (float) x, (float) y, paint);
			                  prevX=x;
			                  prevY=y;
			               }
			            }
	    	
			  	 	}	
		  // Separator between drawing & forces
		  		paint.setColor(Color.LTGRAY);
				canvas.drawLine(getWidth()/2f+10, (float) sectionY, getWidth()/2f+10, (float) (sectionY+drawHeight),paint);
				
				// Drawing xu
				canvas.drawLine(getWidth()/2f+10, (float) sectionY, (float) (getWidth()/2f+10+scale*beam.neutralAxisDepth()/2), (float) sectionY,paint);
				// Three lines form a triangle beside the separator whose tip reaches the scaled
				// neutral axis depth and whose width is half of it.
				canvas.drawLine((float) (getWidth()/2f+10+scale*beam.neutralAxisDepth()/2), (float) sectionY, (float) (getWidth()/2f+10+scale*beam.neutralAxisDepth()/2),(float) (sectionY+scale*beam.neutralAxisDepth()/2),paint);
				canvas.drawLine((float) (getWidth()/2f+10+scale*beam.neutralAxisDepth()/2), (float) (sectionY+scale*beam.neutralAxisDepth()/2), getWidth()/2f+10, (float) (sectionY+scale*beam.neutralAxisDepth()),paint);
				 
				// Shown only when the static flag in PrefsHelper is false.
				if (!PrefsHelper.paidVersion){
					paint.setColor(Color.LTGRAY);
					canvas.drawText("ConcreteDesign Free", 5*density, getHeight()-5*density, paint);
				}

	}


	   /**
	    * Returns true for every event so the view keeps getting the rest of each gesture.
	    */
	   @Override
	   public boolean onTouch(View v, MotionEvent event) {
	      final int action = event.getAction();
	      double x = event.getX();
	      double y = event.getY();

	      // Taken against the previous lastY before the move updates it, so each step uses only
	      // the distance since the last event.
	      double mY=y-lastY;
	      if ((action == MotionEvent.ACTION_MOVE)) 
	      	{
	      		lastX = x;
	      		lastY = y;
	            // The first move must pass 4 px; after that every move scrolls, even a small one.
	            if (dragged || Math.abs(mY)>4)	 
	            {	  
	            	  dragged=true;
	                  topMargin+=(mY);
	                  // Limits scrolling to between 1.5 drawHeights above and 30 px below the top;
	                  // e.g. drawHeight 353 gives a range of −529.5 to 30.
	                  topMargin=Math.max(topMargin, -1.5f*drawHeight);
	                  topMargin=Math.min(topMargin, 30);	
	                  invalidate();	
	                  return true;
	               }
	      		}

	      if (action == MotionEvent.ACTION_UP){	        	  
	    	  
	    	  // Save values in preferences
	    	  try{
	    	  // Prefs are stored per class, so the view, beam, concrete and steel each get their
	    	  // own store.
	    	  PrefsHelper.saveFields(getContext(), this);
	    	  PrefsHelper.saveFields(getContext(), beam);
	    	  PrefsHelper.saveFields(getContext(), beam.concrete);
	    	  PrefsHelper.saveFields(getContext(), beam.steel);
	    	  }
	    	  
	    	  catch (Exception e){
				  Log.e("Error saving",e.getMessage().toString());
			  }
			// activate forces activity or reinforcement activity if clicked
	    	  if (dragged) return true;
	    	  else if (lastY<topMargin+beam.depthToBarCentre()*scale+15 && lastY>topMargin+beam.depthToBarCentre()*scale-15){
	    		  	// The zones are tested in order with lastY from the last down or move event.
	    		  	// The bar row band of ±15 px lies inside the cross-section band below, so it
	    		  	// must come first.
	    		  	Intent intent = new Intent(getContext(), AReinforcement.class);	
    		  		getContext().startActivity(intent);	
    		  		return true;
	    	  }
	    	  else if (lastY<sectionY+drawHeight+10 && lastY>sectionY-10 && lastX>getWidth()/2f){
	    		  	// Matches only the right half of the view, beside the side view where the load
	    		  	// arrows are drawn.
	    		  	Intent intent = new Intent(getContext(), AForces.class);	
   		  			getContext().startActivity(intent);
   		  			return true;
	    	  }
	    	  else if (lastY<topMargin+drawHeight+30 && lastY>topMargin){
	    		  	// Any other tap on the cross-section or its dimension line, up to 30 px below
	    		  	// it, opens the dimensions screen.
	    		  	Intent intent = new Intent(getContext(), ADimensions.class);	
   		  			getContext().startActivity(intent);	
   		  			return true;
   		  			
	    	  }
	      	}
	      	      
	      // Start dragging here
	      
	      	if (action == MotionEvent.ACTION_DOWN){
	      	  // Starts a gesture: stores the anchor that the first move compares against and
	      	  // clears the drag flag.
	      	  lastX=x;
	      	  lastY=y;
	       	  dragged =false;
		  	  invalidate();
	    	  }
		 	  else {
		 		invalidate(); 
		 	  }
	      return true;
	   } // onTouch	   
	

	
}
