/**
 * Gives this package a runtime-visible Markdown section, with order 1, describing the
 * Documentation annotation's two fields.
 */
@Documentation(order = 1, documentation = "## The Documentation annotation\n\nIncludes two fields:\n### documentation (String)\nDocumentation written in Markdown format.\n\n### order (Integer)\nThe order of the specific section of documentation in the final document.\n")
package calberen.guidegenerator.annotation;
