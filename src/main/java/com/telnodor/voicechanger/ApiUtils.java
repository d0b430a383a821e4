/*
 * Keeps a class-to-class map that toString prints after a fixed label, and declares DatabaseTable,
 * a type annotation kept in class files but not at run time.
 */
package com.telnodor.voicechanger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Map;

public final class ApiUtils
{

	private Map<Class,Class> classMap;

	@Override
	public String toString()
	{
		return "ApiUtils: " + this.classMap;
		}
	@Retention(RetentionPolicy.CLASS)
	@Target(ElementType.TYPE)
	public @interface DatabaseTable
	{}}
