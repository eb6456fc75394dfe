// Stand-in for a Huawei framework interface, android.common.IHwApiCacheManagerEx (on Huawei
// devices only, served by no registry): an empty type.
package android.common;

public interface IHwApiCacheManagerEx {
}
