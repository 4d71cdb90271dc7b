package com.obbevel.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a score: the MD5 digest of game name, description, score and user id, as lowercase hex.
 */
public final class ScoreHasher {

	public static String computeHash(String gameName, String description, int score, String userId) throws NoSuchAlgorithmException {
		MessageDigest digest = MessageDigest.getInstance("MD5");
		byte[] bytes = digest.digest((gameName + description + score + userId).getBytes());
		StringBuilder hex = new StringBuilder();
		for (byte b : bytes) {
			hex.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
		}
		return hex.toString();
	}
}
