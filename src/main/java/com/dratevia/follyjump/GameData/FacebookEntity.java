package com.dratevia.follyjump.GameData;

/**
 * One player's Facebook score. The natural order is by score, lowest first.
 */
public class FacebookEntity implements Comparable<FacebookEntity> {
	private final String id;
	private final String name;
	private final int score;

	public FacebookEntity(String id, String name, int score) {
		this.id = id;
		this.name = name;
		this.score = score;
	}

	public String getName() {
		return name;
	}

	public int getScore() {
		return score;
	}

	@Override
	public int compareTo(FacebookEntity other) {
		return Integer.compare(score, other.score);
	}
}
