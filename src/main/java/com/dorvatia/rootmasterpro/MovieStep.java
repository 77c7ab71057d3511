/*
 * Plain holder for one movie step: a title, a description, and the command strings that are added
 * to the screen's list two at a time.
 */
package com.dorvatia.rootmasterpro;

public class MovieStep {
	
	String title;
	String[] commands;
	String description;

	public MovieStep(String[] commands, String description, String title){
		this.title = title;
		this.commands = commands;
		this.description = description;
	}
	
}
