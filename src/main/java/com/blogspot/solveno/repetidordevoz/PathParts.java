package com.blogspot.solveno.repetidordevoz;

public class PathParts {

  /**
   * Splits up a full path into an array
   * 
   * @param fullPath the full path to split
   * @return the directory (with trailing slash), the file name and the extension
   */
  public static String[] splitPath(String fullPath) {  
    String extension = "";
    String[] bits = new String[3];
    String basePath;
    int delim;

    //Extract extension from path
    // if there is no extension, do nothing
    delim = fullPath.lastIndexOf(".");

    // otherwise, get everything up to it
    if (delim >= 0 && delim > fullPath.lastIndexOf("/")) {
      extension = StringUtils.substringFrom(fullPath, delim + 1);
      basePath = StringUtils.substringRange(fullPath, 0, delim); 
    }
    else basePath = fullPath;

    // Extract path
    // first, split up the path into bits
    String[] fileNameBits = StringUtils.split(basePath, "/");
    
    bits[0] = "";
    // The last segment of the path without its extension, e.g. "/x/y.mp3" gives "y".
    bits[1] = fileNameBits[fileNameBits.length - 1];
    bits[2] = extension;
    
    // Next, find the position of the last slash in the path
    delim = fullPath.lastIndexOf("/");
    // With no slash the directory stays empty; otherwise it keeps the slash, e.g. "/x/".
    if (delim >= 0) {
      // get everything up to and including it as the basepath
      bits[0] = StringUtils.substringRange(fullPath, 0, delim + 1); 
    }
    return bits;
  }

}
