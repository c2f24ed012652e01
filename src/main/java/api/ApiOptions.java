package api;

/**
 * The options an API client is made with; GoogleSignInOptions are the ones of the sign-in
 * client (SignInClient.options), cast back to them where the sign-in intent is built.
 */
public interface ApiOptions {
}
