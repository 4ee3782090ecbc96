/*
 * Holds game state for the whole application, which activities reach by casting
 * getApplicationContext: the player id, the photo URL and id lists, three lists of point strings,
 * the level, the score and the next level. Each setter stores the caller's list reference, so
 * later changes to that list are seen by every reader.
 */
package com.talnorio.difference.game;

import android.app.Application;

import java.util.ArrayList;

public class Information extends Application {

	/**
	 * Stays 0 until SetplayerID is called; Home sends it as playerID in the score request.
	 */
	private int PID;

	private ArrayList<Object> photos;

	public ArrayList<Object> getphotos() {
		return photos;
	}

	public void setphotos(ArrayList<Object> arr) {
		this.photos = arr;
	}

	private ArrayList<Object> photosID;

	public ArrayList<Object> getphotosID() {
		return photosID;
	}

	public void setphotosID(ArrayList<Object> arr) {
		this.photosID = arr;
	}

	public int getplayerID() {
		return PID;
	}

	public void SetplayerID(int playerID) {
		this.PID = playerID;
	}

	
	/**
	 * Home reads these entries as x_y text, one per point to find.
	 */
	private ArrayList<Object> photoXY1;

	public ArrayList<Object> getphotosXY1() {
		return photoXY1;
	}

	public void setphotosXY1(ArrayList<Object> arr) {
		this.photoXY1 = arr;
	}

	private ArrayList<Object> photoXY2;

	public ArrayList<Object> getphotosXY2() {
		return photoXY2;
	}

	public void setphotosXY2(ArrayList<Object> arr) {
		this.photoXY2 = arr;
	}

	private ArrayList<Object> photoXY3;

	public ArrayList<Object> getphotosXY3() {
		return photoXY3;
	}

	public void setphotosXY3(ArrayList<Object> arr) {
		this.photoXY3 = arr;
	}
	
	private int currentlevel;

	public int getcurrentlevel() {
		return currentlevel;
	}

	public void setcurrentlevel(int currentlv) {
		this.currentlevel = currentlv;
	}
	
	private int currentscore;

	public int getcurrentscore() {
		return currentscore;
	}

	public void setcurrentscore(int currensco) {
		this.currentscore = currensco;
	}
	
	private int nxtlv;

	public int getnextlv() {
		return nxtlv ;
	}

	public void setnxtlv(int nxtlevel) {
		this.nxtlv = nxtlevel;
	}
}
