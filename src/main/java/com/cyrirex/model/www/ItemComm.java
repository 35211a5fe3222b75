/*
 * A serializable bean with a field, getter and setter for each value and no other logic. With no
 * initializers, the flags start false and the id, tfRate and tmRate start null.
 */
package com.cyrirex.model.www;

import java.io.Serializable;

/**
 * The site part of an item view: Juhuasuan, member (high-rebate) and Tmall flags and the rebate
 * shares in force.
 */
public class ItemComm implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private boolean juhuasuan;
	private boolean member;
	private boolean tianmao;
	/**
	 * Unlike the flags, tfRate (a String) and tmRate (a boxed Float) can hold null until set. Code
	 * that unboxes getTmRate into a float must check for null first, or it throws
	 * NullPointerException.
	 */
	private String tfRate;
	private Float tmRate;
	private boolean virtual;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isJuhuasuan() {
		return juhuasuan;
	}

	public void setJuhuasuan(boolean juhuasuan) {
		this.juhuasuan = juhuasuan;
	}

	public boolean isMember() {
		return member;
	}

	public void setMember(boolean member) {
		this.member = member;
	}

	public boolean isTianmao() {
		return tianmao;
	}

	public void setTianmao(boolean tianmao) {
		this.tianmao = tianmao;
	}

	public String getTfRate() {
		return tfRate;
	}

	public void setTfRate(String tfRate) {
		this.tfRate = tfRate;
	}

	public Float getTmRate() {
		return tmRate;
	}

	public void setTmRate(Float tmRate) {
		this.tmRate = tmRate;
	}

	public boolean isVirtual() {
		return virtual;
	}

	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}
}
