package com.zaldelor.enumeration;

/**
 * The format of a file sent to the upload endpoints. Callers put the constant itself into the
 * request, so it travels as its name ("WEBP", "PDF").
 */
public enum FileType {
	WEBP, PDF
}
