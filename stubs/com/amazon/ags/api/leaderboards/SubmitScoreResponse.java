// Stand-in for Amazon GameCircle (no registry serves it): the response to submitScore.
package com.amazon.ags.api.leaderboards;

public class SubmitScoreResponse {
}
