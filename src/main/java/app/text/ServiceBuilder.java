package app.text;

/**
 * The shared service object ServiceHolder keeps and MediaFileActions hands out.
 */
public class ServiceBuilder {
}
