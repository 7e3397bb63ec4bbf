/*
 * Scans the daily mission list in GameData.dayMissions and marks each unfinished mission as done
 * once the matching GameData counter or flag meets its goal. Mission entries are JSON objects with
 * an "index" naming the mission and a "state" where 0 means open and 1 means done. Every
 * completion rewrites the whole list to storage through the activity under "DAYMISSION". Callers
 * can run checkMissions repeatedly, because finished missions are skipped and nothing here ever
 * sets a state back to 0.
 */
package com.galdalia.xiyou.dialog;

import com.galdalia.xiyou.activity.GameActivity;
import com.galdalia.xiyou.data.GameData;
import org.json.JSONObject;

public final class MissionChecker {
    private GameActivity activity;
    private JSONObject missionJson;

    /**
     * Only the activity is kept here. Mission data and progress are read from the static GameData
     * at each check.
     */
    public MissionChecker(GameActivity activityParam) {
        this.activity = activityParam;
    }

    // 检查任务完成情况
    public final void checkMissions() {
        // Any JSON error, such as a missing "state" or "index" key, is printed and stops the scan.
        // Missions after the faulty entry stay unchecked until the next call.
        try {
            for (int i = 0; i < GameData.dayMissions.length(); ++i) {
                // Kept in a field, so it holds the last entry scanned after the loop ends.
                missionJson = GameData.dayMissions.getJSONObject(i);
                
                // Entries whose state is already 1 are skipped, so a completion is never saved
                // twice. Entries with an unknown index fall through the switch and are left
                // unchanged.
                if (missionJson.getInt("state") == 0) {
                    switch (missionJson.getInt("index")) {
                        // The 100-range missions compare run counters against fixed goals: 101
                        // needs mission101Count of at least 3, and 102 needs 30 passed flyers.
                        case 101: {
                            if (GameData.mission101Count >= 3) {
                                missionJson.put("state", 1);
                                // The whole array is serialized after each completion. Several
                                // missions finishing in one scan therefore cause several saves,
                                // and the last one holds them all.
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            // continue moves on to the next mission entry.
                            continue;
                        }
                        case 102: {
                            if (GameData.flyersPassed >= 30) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                        case 103: {
                            // Mission 103's goal is 3000 and mission 104's is 2000. Each is
                            // reached when its counter is at or above the goal.
                            if (GameData.mission103Count >= 3000) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                        case 104: {
                            if (GameData.mission104Count >= 2000) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                        // Missions 105, 106 and 107 finish when missionMode is 2, 1 and 0
                        // respectively. At most one of them can complete in a single scan.
                        case 105: {
                            if (GameData.missionMode == 2) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                        case 106: {
                            if (GameData.missionMode == 1) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                        case 107: {
                            if (GameData.missionMode == 0) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }

                        // The 200-range missions need either a state value of exactly 1 (201, 202,
                        // 205) or a count above zero (203, 204).
                        case 201: {
                            if (GameData.mission201State == 1) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                        case 202: {
                            if (GameData.mission202State == 1) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                        case 203: {
                            if (GameData.mission203Count > 0) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                        case 204: {
                            if (GameData.mission204Count > 0) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                        case 205: {
                            if (GameData.mission205State == 1) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }

                        // The 300-range missions mostly rely on boolean done flags. Mission 304
                        // instead needs a count above zero.
                        case 301: {
                            if (GameData.mission301Done) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                        case 302: {
                            if (GameData.mission302Done) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                        case 303: {
                            if (GameData.mission303Done) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                        case 304: {
                            if (GameData.mission304Count > 0) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                        
                        case 305: {
                            if (GameData.mission305Done) {
                                missionJson.put("state", 1);
                                activity.save("DAYMISSION", GameData.dayMissions.toString());
                            }
                            continue;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // The error is only printed. Progress saved before the failure is kept.
            ex.printStackTrace(); // 输出异常信息
        }
    }
}
