package app.slideshow.ui;

/**
 * The permission screen, as PermissionDeniedListener holds it. It declares no methods; the
 * listener casts it to PermissionActivityCheckPermission.
 */
public interface PermissionCheckHost
{
}
