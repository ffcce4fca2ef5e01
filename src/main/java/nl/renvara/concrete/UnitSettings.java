/*
 * Pairs each quantity's factor with its label. With every factor at 1, a shown value equals the
 * model value, and the labels name the model's own units.
 */
package nl.renvara.concrete;

/**
 * Factors and unit labels for showing model values (mm, mm², N/mm², kNm, kN). The factors convert
 * a model value to the shown unit; these are the metric ones.
 */
public class UnitSettings {
	double dimensionFactor=1, areaFactor=1, stressFactor=1, momentFactor=1, forceFactor=1;
	String dimensionUnit="mm", areaUnit="mm²", stressUnit="N/mm²", momentUnit="kNm", forceUnit="kN";
}
