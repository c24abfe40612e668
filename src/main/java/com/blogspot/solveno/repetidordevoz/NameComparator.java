package com.blogspot.solveno.repetidordevoz;

import java.util.Comparator;

/**
 * Raw Comparator, so every element compared must be an Effect or compare throws
 * ClassCastException.
 */
public class NameComparator implements Comparator {
  
  /** We implement Comparator.compare() for Effect objects */
  @Override
  public int compare(Object a, Object b) {
    return compareNames((Effect) a, (Effect) b); 
  } 
  
  /** Implements comparing the names of two sound effects, ignoring case */
  public int compareNames(Effect a, Effect b) { 
    // Names differing only in case compare as equal, so their relative order depends on the sort.
    return a.name.compareToIgnoreCase(b.name); 
  } 
}
