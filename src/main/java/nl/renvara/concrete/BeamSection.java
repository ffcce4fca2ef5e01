/*
 * Derives the bar positions and the bending check from the stored inputs. Each method builds on
 * the ones before it, from the depth of the bar centres down to the required bar count.
 */
package nl.renvara.concrete;

/**
 * A rectangular reinforced concrete section with a top and a bottom row of bars, the bottom one in
 * tension. Lengths in mm, forces in kN, moments in kNm. Every value a user sets is a double, so
 * that PrefsHelper keeps it.
 */
public class BeamSection {
	double width=300, height=500, concreteCover=30, stirrupDiameter=8, barDiameter=16, barCount=4;
	double moment=100, shear=100, axialForce=0;
	Concrete concrete=new Concrete();
	Steel steel=new Steel();

	/** From the top face to the centres of the top bars. */
	double depthToBarCentre(){
		// With the defaults this is 30 + 8 + 16/2 = 46 mm.
		return concreteCover+stirrupDiameter+barDiameter/2;
	}

	/** From the side face to the centre of the first bar. */
	double barCentreDistance(){
		return depthToBarCentre();
	}

	/** From the top face to the centres of the bottom bars. */
	double barCentreOffset(){
		return height-depthToBarCentre();
	}

	double effectiveDepth(){
		return barCentreOffset();
	}

	/** Between the centres of the outer bars. */
	double innerWidth(){
		return width-2*barCentreDistance();
	}

	double barSpacing(){
		// With the defaults this is (300 - 2·46) / (4 - 1) = 69.33 mm. A barCount of 1 divides by
		// zero and gives Infinity.
		return innerWidth()/(barCount-1);
	}

	double providedSteelArea(){
		return barCount*Math.PI/4*barDiameter*barDiameter;
	}

	/**
	 * Depth of the compression zone that carries the moment, with the bilinear stress block:
	 * M = 0.75·b·xu·f'b·(d - 0.39·xu).
	 */
	double neutralAxisDepth(){
		double k=0.75*width*concrete.designStrength();
		double d=effectiveDepth();
		// Takes the smaller root of 0.39·xu² - d·xu + M/k = 0, with M converted to Nmm. With the
		// defaults, k = 3375 and xu = (454 - √159893.8) / 0.78 = 69.40 mm. A moment too large for
		// the section puts a negative number under the root and gives NaN.
		return (d-Math.sqrt(d*d-1.56*moment*1e6/k))/0.78;
	}

	/** The steel that balances the compression force 0.75·b·xu·f'b. */
	double requiredSteelArea(){
		// With the defaults this is 225 · 69.40 · 15 / 435 = 538.46 mm².
		return 0.75*width*neutralAxisDepth()*concrete.designStrength()/steel.designYieldStrength;
	}

	int requiredBarCount(){
		// With the defaults, 538.46 / 201.06 = 2.68 bars, which rounds up to 3.
		return (int) Math.ceil(requiredSteelArea()/(Math.PI/4*barDiameter*barDiameter));
	}
}
