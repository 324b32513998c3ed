/*
 * Holds only string constants: the backend's base address, the names of top-level locations for
 * the waiting list, users and games, the child names used under a user and under an arena, the
 * text values an arena's status can take, and the two field names of a card. No code here reads or
 * writes them.
 */
package parameters;

/**
 * The backend's address, the places in its tree and the values stored there.
 */
public class Params {
    public static final String GAME_LOCATION = "https://cards-backend.example/";
    public static final String WAITING_LIST_LOCATION = "WAITING_LIST";
    public static final String USERS_LOCATION = "users";
    public static final String ARENAS_LOCATION = "games";

    public static final String USER_SCORE_LOCATION = "score";
    public static final String USER_SESSION_LOCATION = "session";
    public static final String USER_NAME_LOCATION = "name";

    public static final String ARENA_STATUS_LOCATION = "status";
    public static final String ARENA_MOVES_LOCATION = "moves";
    public static final String ARENA_PLAYERS_LOCATION = "players";
    public static final String ARENA_CARDS_LOCATION = "cards";



    /**
     * The status of an arena (a game under ARENAS_LOCATION).
     */
    public static final String ARENA_STATUS_NEW = "NEW_ARENA";
    public static final String ARENA_STATUS_PLAYING = "PLAYING_ARENA";
    public static final String ARENA_STATUS_RESIGNED = "RESIGNED_ARENA";
    public static final String ARENA_STATUS_END = "END_ARENA";

    /**
     * Names of a card's two fields, type and number.
     */
    public static final String CARD_TYPE_LOCATION = "type";
    public static final String CARD_NUMBER_LOCATION = "number";


}
