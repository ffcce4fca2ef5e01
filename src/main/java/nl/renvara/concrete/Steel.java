/*
 * Holds the design yield strength that requiredSteelArea divides by.
 */
package nl.renvara.concrete;

/** Reinforcing steel FeB 500, strength in N/mm². */
public class Steel {
	double designYieldStrength=435; // fs
}
